// Stand-in for the framework's ApplicationException (no registry serves it).
package io.wellazo.core.exception;

public class ApplicationException extends RuntimeException {

    private final int code;

    public ApplicationException(int code, String message) {
        super(message);
        this.code = code;
    }
}
