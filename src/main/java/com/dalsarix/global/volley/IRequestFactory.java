package com.dalsarix.global.volley;

/**
 * Http Request Factory Interface
 */
public abstract class IRequestFactory {

	/**
	 * 获取数据请求实例
	 */
	public abstract <T extends RequestWrapper> T getRequest(Class<T> wrapperClass) throws Exception;

}
