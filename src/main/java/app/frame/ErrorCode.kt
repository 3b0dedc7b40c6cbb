package app.frame

typealias ErrorCode = okhttp3.internal.http2.ErrorCode
