// Stand-in for the Facebook SDK's Graph request methods (GET is what newMeRequest uses).
package com.facebook;

public enum HttpMethod {
    GET,
    POST,
    DELETE
}
