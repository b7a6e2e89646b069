/*
 * Answers whether a given phone number should be treated as blocked.
 */
package com.eltaria.handler.core.api;

public interface IgnoreDbClient {

    boolean isBlocked(String number);
}
