// Stand-in for the framework's JoinTemplate (no registry serves it). No model of this project
// holds a field that refers to another provider's model, so there is nothing to fill in.
package io.wellazo.join;

import java.util.List;

public class JoinTemplate {

    public void joinQuery(List<?> dataList) {
    }
}
