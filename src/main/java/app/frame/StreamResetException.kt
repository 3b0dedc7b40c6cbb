package app.frame

import java.io.IOException

/** Signals that a stream was reset with the given error code. */
class StreamResetException constructor(val errorCode: ErrorCode) : IOException("stream was reset: $errorCode")
