// Stand-in for the Facebook SDK (not served): the Graph request method the app uses.
package com.facebook;

public enum HttpMethod {
    GET
}
