package app.frame

import okhttp3.internal.http2.ErrorCode
import java.io.IOException

/** Signals that a stream was reset with the given error code. */
class StreamResetException(val errorCode: ErrorCode) : IOException("stream was reset: $errorCode")
