// Stand-in for the framework's FixedLookup (no registry serves it): one server address, such as
// http://localhost:8080.
package io.wellazo.rpc.client.router.lookup;

public class FixedLookup {

    private final String address;

    public FixedLookup(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
