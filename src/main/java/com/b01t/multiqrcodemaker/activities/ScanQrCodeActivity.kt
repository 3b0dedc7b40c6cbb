/*
 * Scans QR codes either live from the back camera or from a picked gallery image, and opens
 * ScanResultActivity for the first code found. On the camera path, onCreate calls init, then
 * setupScanner, then bindCameraProvider, which binds preview and analysis asynchronously. Each
 * frame then goes through analyze and processImageProxy into the ML Kit scanner. On the gallery
 * path, the chooser result arrives in onActivityResult and reaches the same handleBarcode. Both
 * paths store the hit in the shared companion lastBarcode, which the scan icon reuses and onResume
 * clears.
 */
package com.b01t.multiqrcodemaker.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import callbacks.CompletionCallback
import com.b01t.multiqrcodemaker.R
import app.ui.binding.ScanQrCodeBinding
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import app.ads.AdFlagStore
import app.ads.AdHelper
import java.io.IOException

class ScanQrCodeActivity : BillingActivity<ScanQrCodeBinding>(ScanQrCodeInflater),
    CompletionCallback,
    ImageAnalysis.Analyzer {

    private var imageAnalysis: ImageAnalysis? = null
    private lateinit var barcodeScanner: BarcodeScanner
    private lateinit var cameraProvider: ProcessCameraProvider
    private var camera: Camera? = null
    private var flashOn: Boolean = false
    /**
     * Read from the launching intent; when true, a handled code sets RESULT_OK for the caller, and
     * back presses skip the interstitial.
     */
    private var returnResult: Boolean = false
    private val pickImageRequestCode = 111
    /**
     * Starts true and turns false once a code is handled or returnResult is set, so the
     * interstitial shows only when the user leaves without scanning.
     */
    private var shouldCloseOnBack = true
    /**
     * Live analysis is switched back on only when the result screen returns RESULT_OK; any other
     * result leaves the analyzer cleared, so frames are no longer scanned.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            setAnalyzerEnabled(true)
        }
    }

    /**
     * The activity is its own completion handler, and onComplete ignores the call.
     */
    override fun getCompletionHandler(): CompletionCallback = this

    override fun onComplete() {
        // No-op
    }

    override fun analyze(image: ImageProxy) {
        processImageProxy(image)
    }

    /**
     * The chooser result comes back through onActivityResult under pickImageRequestCode, not through
     * resultLauncher.
     */
    private fun openImagePicker() {
        BillingActivity.isBusy = false
        val intent = Intent().apply {
            type = "image/*"
            action = Intent.ACTION_GET_CONTENT
        }
        startActivityForResult(Intent.createChooser(intent, "Select Image"), pickImageRequestCode)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        BillingActivity.isBusy = false
        if (requestCode == pickImageRequestCode) {
            // A cancelled pick gives a null intent or data, so nothing is scanned. An image that
            // cannot be opened or decoded is treated like one without a code.
            val image = try {
                intent?.data?.let { InputImage.fromFilePath(this, it) }
            } catch (e: IOException) {
                lastBarcode = null
                null
            }

            image?.let {
                // Only the first barcode is used, and an empty list clears lastBarcode. Unlike the
                // camera path, this path does not clear the analyzer before opening the result
                // screen.
                barcodeScanner.process(it).addOnSuccessListener { lstBarcode ->
                    if (lstBarcode.isNotEmpty()) {
                        lastBarcode = lstBarcode[0]
                        handleBarcode(barcodeValue = lstBarcode[0])
                    } else {
                        lastBarcode = null
                    }
                }
                    .addOnFailureListener {
                        lastBarcode = null
                    }
            }
        }
    }

    private fun initBarcodeScanner() {
        barcodeScanner = BarcodeScanning.getClient()
        bindCameraProvider()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // barcodeScanner is lateinit and assigned in onCreate through init, so it exists by the
        // time the activity is destroyed.
        barcodeScanner.close()
    }

    private fun bindCameraProvider() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main thread once the provider is ready. Until then,
        // imageAnalysis and camera stay null, so setAnalyzerEnabled and the torch calls do
        // nothing.
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            bindCameraUseCases(cameraProvider)
        }, ContextCompat.getMainExecutor(this))
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun processImageProxy(imageProxy: ImageProxy) {
        val image = imageProxy.image
        if (image != null) {
            val inputImage =
                InputImage.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees)
            barcodeScanner.process(inputImage)
                .addOnSuccessListener { barcodes ->
                    if (barcodes.size > 0) {
                        // Clearing the analyzer before handling the code stops later frames from
                        // opening a second result screen.
                        setAnalyzerEnabled(false)
                        lastBarcode = barcodes[0]
                        handleBarcode(barcodeValue = barcodes[0])
                    } else {
                        lastBarcode = null
                    }
                }
                .addOnFailureListener {
                    image.close()
                    imageProxy.close()
                }
                .addOnCompleteListener {
                    // Closing the proxy once the scan finishes lets CameraX deliver the next
                    // frame, because analysis waits for each proxy to be closed.
                    image.close()
                    imageProxy.close()
                }
        }
    }

    private fun init() {
        // The extra's key comes from AdFlagStore; a missing extra means false.
        returnResult = intent.getBooleanExtra(AdFlagStore.returnResultExtraKey(), false)
        if (returnResult) {
            shouldCloseOnBack = false
        }

        AdHelper.loadInterstitial(this)
        setupScanner()
        setupClickListeners()
    }

    private fun setupScanner() {
        // Posting defers start until the view has been attached and laid out.
        binding.qrScannerView.post {
            binding.qrScannerView.start()
        }
        initBarcodeScanner()
    }

    private fun setupClickListeners() {
        // A tap re-sends the last detected code; if none is held, for example right after
        // onResume, handleBarcode shows a toast instead.
        binding.scanIcon.setOnClickListener {
            handleBarcode(barcodeValue = lastBarcode)
        }
        binding.galleryIcon.setOnClickListener {
            openImagePicker()
        }
        binding.toolbar.flashIcon.setOnClickListener {
            toggleFlash()
        }
        binding.toolbar.backIcon.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing the code here keeps a tap on the scan icon from reopening the code that was
        // already shown.
        lastBarcode = null
    }

    private fun bindCameraUseCases(cameraProvider: ProcessCameraProvider) {
        this.cameraProvider = cameraProvider
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(binding.previewView.getSurfaceProvider())

        val analysis = ImageAnalysis.Builder().build()
        // Frames are analysed on the main executor, so the ML Kit callbacks and UI calls all run
        // on the main thread.
        analysis.setAnalyzer(ContextCompat.getMainExecutor(this), this)
        imageAnalysis = analysis

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()
        // Binding to the activity's lifecycle lets CameraX start and stop the camera with the
        // activity.
        camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, analysis)
    }

    private fun setAnalyzerEnabled(enabled: Boolean) {
        if (!enabled) {
            imageAnalysis?.clearAnalyzer()
        } else {
            imageAnalysis?.setAnalyzer(ContextCompat.getMainExecutor(this), this)
        }
    }

    companion object {
        /**
         * This is shared across all instances, holds the most recent detected code or null, and is
         * overwritten by each scan.
         */
        var lastBarcode: Barcode? = null
    }

    /**
     * A null code only shows a toast. Otherwise the result screen opens with the scan flag, and if
     * returnResult is set, RESULT_OK is recorded before launch so the caller receives it when this
     * activity finishes.
     */
    private fun handleBarcode(barcodeValue: Barcode?) {
        barcodeValue?.let {
            cancelToast()
            val intent = Intent(this, ScanResultActivity::class.java)
            intent.putExtra(AdFlagStore.scanExtraKey(), true)
            shouldCloseOnBack = false
            if (returnResult) {
                setResult(Activity.RESULT_OK)
            }
            resultLauncher.launch(intent)
        } ?: run {
            showToast("Fetching issue to detect QR Code", true)
        }
    }

    /**
     * The state flips only after enableTorch returns, so an exception leaves flashOn and the icon
     * unchanged.
     */
    private fun toggleFlash() {
        if (applicationContext.packageManager
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        ) {
            try {
                if (flashOn) {
                    camera?.cameraControl?.enableTorch(false)
                } else {
                    camera?.cameraControl?.enableTorch(true)
                }
                flashOn = !flashOn
                updateFlashIcon()
            } catch (e: Exception) {
            }
        }
    }

    private fun updateFlashIcon() {
        binding.toolbar.flashIcon.setImageDrawable(ContextCompat.getDrawable(this,
            if (flashOn) {
                R.drawable.ic_flash_on
            } else {
                R.drawable.ic_flash_off
            }
        ))
    }

    override fun onPause() {
        super.onPause()
        // Resetting the flag means the next toggle after resuming asks for the torch to be turned
        // on.
        flashOn = false
        updateFlashIcon()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (shouldCloseOnBack) {
            // The interstitial is shown after super.onBackPressed has started finishing the
            // activity.
            AdHelper.showInterstitial(this@ScanQrCodeActivity)
        }
    }
}
