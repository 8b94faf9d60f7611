/*
 * Declares a two-method callback: one receives a result, the other an error.
 */
package utils;

public interface ODataCallBack {
    void onSuccess(Object result);
    void onFailed(Object error);

}
