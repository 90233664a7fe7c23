package com.torberio.game.proxy;

/**
 * Takes the outcome of BaseHttpClient.fetchDataAndDo on the main thread, one method per fetch.
 */
public interface DoAfter<T> {

	void afterSuccess(T t);

	void afterFailed(String msg, Exception e);

}
