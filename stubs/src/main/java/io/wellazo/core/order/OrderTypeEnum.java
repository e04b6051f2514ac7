// Stand-in for the framework's OrderTypeEnum (no registry serves it): its name is the SQL direction.
package io.wellazo.core.order;

public enum OrderTypeEnum {
    asc,
    desc
}
