/*
 * Shared numeric status codes, one for success and one for error.
 */
package com.seldavex.commonutils;

public class ResultCode {
    public static Integer SUCCESS = 20000;
    public static Integer ERROR = 20001;

}
