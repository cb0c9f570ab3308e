/*
 * Names the four states a request can report: empty, error, loading or succeeded.
 */
package com.example.lecomics.widget

enum class RequestStatusCode {
    Empty,
    Error,
    Loading,
    Succeed,
}
