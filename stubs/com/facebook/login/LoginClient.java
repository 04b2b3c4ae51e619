// Stand-in for the Facebook SDK's login client: only its request type.
package com.facebook.login;

public class LoginClient {
    public static class Request {
    }
}
