package listeners

typealias CompletionCallback = callbacks.CompletionCallback

typealias QrOptionClickListener = interfaces.QrOptionClickListener

typealias VcardClickListener = interfaces.InterfaceVcardClickListener
