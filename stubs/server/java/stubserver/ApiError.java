package stubserver;

/**
 * An answer with a code other than 200.
 */
public class ApiError extends Exception {

    final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    /** a request that the state does not allow */
    public static ApiError bad(String message) {
        return new ApiError(300, message);
    }
}
