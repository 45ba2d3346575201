package retrofit2;

import com.zenlera.core.api.entities.ApiError;
import com.zenlera.core.api.response.ApiResponse;
import com.zenlera.core.utils.ErrorBodyParser;

/**
 * A response with a non-2xx status from the middleware. When the error body carries the
 * middleware's error object, apiError gives it.
 */
public class HttpCoreException extends HttpException {

    private final transient ApiError apiError;

    public HttpCoreException(Response<?> response) {
        super(response);
        this.apiError = parseApiError(response);
    }

    public ApiError apiError() {
        return apiError;
    }

    /**
     * The error body can be read only once, so it is read here. A body that is no middleware
     * error (an HTML page from a proxy, for example) gives no ApiError.
     */
    private static ApiError parseApiError(Response<?> response) {
        if (response.errorBody() == null) {
            return null;
        }
        try {
            ApiResponse body = ErrorBodyParser.parseErrorBody(response);
            return body != null && body.hasError() ? ApiError.newApiError(body.error) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
