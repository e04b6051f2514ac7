// Stand-in for the framework's Result (no registry serves it): the reply body of every REST call.
package io.wellazo.core;

import java.io.Serializable;

public class Result<T> implements Serializable {

    private int code;

    private T data;

    public static <T> Result<T> ok() {
        return ok(null);
    }

    public static <T> Result<T> ok(T data) {
        Result<T> result = new Result<>();
        result.data = data;
        return result;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
