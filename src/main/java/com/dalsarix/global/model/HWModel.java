package com.dalsarix.global.model;

/**
 * Base of the models that Gson fills from the server's replies.
 */
public class HWModel {
}
