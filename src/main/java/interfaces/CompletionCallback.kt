package interfaces

typealias CompletionCallback = callbacks.CompletionCallback
