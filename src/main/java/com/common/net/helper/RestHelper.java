/*
 * RestTemplate whose converter list holds only byte array, String, resource and the multipart form
 * converter. doExecute logs each response, truncated, and turns failures into RuntimeExceptions
 * carrying user-facing messages, retrying once when the network failure is caused by an
 * EOFException. getInstance builds a fresh template on each call with an HttpClient-backed request
 * factory and fixed timeouts.
 */
package com.common.net.helper;

import com.common.net.HttpUtils;
import com.elnora.log.LoggerFactory;

import java.io.EOFException;
import java.net.URI;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.springframework.http.HttpMethod;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.ResourceHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.client.RequestCallback;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.ResponseExtractor;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public class RestHelper extends RestTemplate {

	public static final Logger logger = LoggerFactory.getLogger("RestTemplate");

	public RestHelper() {
		List<HttpMessageConverter<?>> mesList = getMessageConverters();
		// Clearing first drops the default converters, so only the four added here decide how
		// bodies are read and written.
		mesList.clear();
		mesList.add(new ByteArrayHttpMessageConverter());
		mesList.add(new StringHttpMessageConverter());
		mesList.add(new ResourceHttpMessageConverter());
		mesList.add(new IrFormHttpMessageConverter());
	}


	protected void debug(String s) {
		logger.debug(s);
	}

	@Override
	public <T> T postForObject(String url, Object request, Class<T> responseType, Map<String, ?> uriVariables) throws RestClientException {
		// Logs the request object's toString at debug level before delegating.
		debug("POST-OBJECT=" + request);
		return super.postForObject(url, request, responseType, uriVariables);
	}

	public static synchronized RestHelper getInstance() {
		// Each call makes a new template; synchronized only serializes construction.
		RestHelper mTemplate = new RestHelper();
		HttpComponentsClientHttpRequestFactory clientHttpRequestFactory = new HttpComponentsClientHttpRequestFactory(HttpUtils.getNewHttpClient());
		// Connect timeout is 15000 ms and read timeout 30000 ms.
		clientHttpRequestFactory.setConnectTimeout(1000 * 15);
		clientHttpRequestFactory.setReadTimeout(1000 * 30);
		mTemplate.setRequestFactory(clientHttpRequestFactory);
		return mTemplate;
	}

	private String getDataDebugString(Object data) {
		String result = null;
		if (data != null) {
			String s = data.toString();
			// Long results are cut to their first 500 characters for the log; a null result logs
			// as null.
			result = (s.length() > 500) ? s.substring(0, 500) : s;
		}
		return result;
	}

	@Override
	protected <T> T doExecute(URI url, HttpMethod method, RequestCallback requestCallback, ResponseExtractor<T> responseExtractor) throws RestClientException {
		T data = null;
		try {
			data = super.doExecute(url, method, requestCallback, responseExtractor);
			logger.debug("doExecute.data {}", getDataDebugString(data));
		} catch (ResourceAccessException e) {
			logger.error("doExecute.ResourceAccessException", e);
			Throwable cause = e.getCause();
			// An EOFException cause retries the same request once. A failed retry gives the
			// generic network message, not through the catch below.
			if (cause != null && cause instanceof EOFException) {
				debug("发生EOFException, 再执行一遍");
				try {
					data = super.doExecute(url, method, requestCallback, responseExtractor);
				} catch (Exception retryException) {
					logger.error("doExecute.retry", retryException);
					throw new RuntimeException("网络异常，请检查网络环境");
				}
			} else {
				// Network failures with any other cause, or with none, fail right away without a
				// retry.
				throw new RuntimeException("网络异常，请检查网络环境");
			}
		} catch (Exception e) {
			// Any other failure, such as an error status raised by the superclass, is logged and
			// replaced by a RuntimeException with a fixed message, so the original exception is
			// not passed to the caller.
			logger.error("doExecute.Exception", e);
			throw new RuntimeException("发生异常，请反馈到示例应用");
		}
		return data;
	}
}
