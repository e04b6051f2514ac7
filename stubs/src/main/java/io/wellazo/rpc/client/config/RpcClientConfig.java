// Stand-in for the framework's RpcClientConfig (no registry serves it): the path under which a
// server answers for its exported interfaces.
package io.wellazo.rpc.client.config;

public class RpcClientConfig {

    private String path = "/rpc/";

    public static RpcClientConfig instance() {
        return new RpcClientConfig();
    }

    public String getPath() {
        return path;
    }
}
