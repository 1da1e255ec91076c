package net.jalvovia.sync;

import com.miui.zeus.mimo.sdk.server.http.Error;

/**
 * Holder class for http request results. The result can either be a wrapped data object, or an
 * error.
 *
 */
public class Result<T> {
    /**
     * The contained data. Null in case of error.
     */

    public final T data;

    /**
     * The contained error. Null in case of valid data.
     */
    public final Error error;

    public Result(T data, Error error) {
        this.data = data;
        this.error = error;
    }

    public Result(T data) {
        this(data, null);
    }

    public Result(Error error) {
        this(null, error);
    }

    public static <T> Result<T> ofDataAndError(T data, Error error) {
        return new Result<>(data, error);
    }

    public static <T> Result<T> success(T data) {
        return new Result<>(data);
    }

    public static <T> Result<T> failure(Error error) {
        return new Result<>(error);
    }

    public Error getError() {
        return error;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return data != null && error == null;
    }
}
