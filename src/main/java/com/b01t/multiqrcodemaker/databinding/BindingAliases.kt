package com.b01t.multiqrcodemaker.databinding

typealias ActivityMainBinding = app.ui.binding.MainActivityBinding

typealias ActivitySplashBinding = app.ui.binding.SplashBinding

typealias ActivityScanQrCodeBinding = app.ui.binding.ScanQrCodeBinding

typealias ActivityMyQrCodesBinding = app.ui.binding.MyQrCodesBinding
