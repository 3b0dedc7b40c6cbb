package listener

typealias CompletionCallback = callbacks.CompletionCallback
