package com.torravio.ggglib.network.defaultelements;

/**
 * The retry policy an ApiServiceExecutor is configured with.
 */
public class RetryOnErrorPolicy {
}
