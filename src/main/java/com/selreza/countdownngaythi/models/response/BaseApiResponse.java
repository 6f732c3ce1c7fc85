package com.selreza.countdownngaythi.models.response;

/**
 * Common base of the content server's response models; each subclass holds its own "data".
 */
public class BaseApiResponse {
}
