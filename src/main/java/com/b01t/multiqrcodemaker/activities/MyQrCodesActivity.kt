/*
 * Lists the QR image files saved in one directory, newest first, and lets the user open, share,
 * select or delete them. Listing and multi-delete run on an IO coroutine and switch to the main
 * thread for list mutations and adapter updates. Selection is tracked three ways that must stay in
 * step: each model's isSelected flag, selectedCount and allSelected, with the toolbar icons
 * following them. Tapping an image decodes it and runs ML Kit barcode scanning; a hit is stored in
 * ScanQrCodeActivity.lastBarcode before ScanResultActivity opens. isHomeClick decides whether
 * leaving by back shows an interstitial.
 */
package com.b01t.multiqrcodemaker.activities

import adapter.MyQrCodesAdapter
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.b01t.multiqrcodemaker.R
import app.ui.binding.MyQrCodesBinding
import com.b01t.multiqrcodemaker.model.MyQrCodesModel
import com.common.module.utils.SCREEN_WIDTH
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import callbacks.CompletionCallback
import interfaces.MyQrCodeClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ads.AdFlagStore
import app.ads.AdHelper
import utils.showDeleteDialog
import java.io.File

/**
 * Acts as the adapter's item callback, the toolbar's click listener and the completion handler
 * returned by getCompletionHandler.
 */
class MyQrCodesActivity : BillingActivity<MyQrCodesBinding>(MyQrCodesBinding::inflate),
    CompletionCallback, View.OnClickListener, MyQrCodeClickListener {
    private lateinit var adapter: MyQrCodesAdapter
    private lateinit var barcodeScanner: BarcodeScanner
    /**
     * Cancelled in onDestroy; work launched here must hop to Dispatchers.Main before touching
     * views or the adapter.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * The adapter gets this same list in setupRecyclerView, so in-place removals must be followed
     * by notifyItemRemoved at the same index.
     */
    private val qrCodeList = ArrayList<MyQrCodesModel>()
    /**
     * Set only when every item is selected; for 3 items, selectedCount reaching 3 makes it true.
     */
    private var allSelected = false
    private var selectedCount = 0
    /**
     * Cleared when an item is opened, the create screen is launched, or the launching intent sets
     * the come-from-save extra; it never becomes true again.
     */
    private var isHomeClick = true

    /**
     * Both launchers are registered as fields so registration happens during construction, before
     * the activity starts, as the result API requires.
     */
    private val shareLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onShareResult(it) }

    private val createQrLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onCreateQrResult(result) }

    override fun getCompletionHandler(): CompletionCallback = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        init()
    }

    override fun onComplete() {
    }

    override fun onShareImage(imageUri: Uri) {
        shareImage(imageUri)
    }

    /**
     * Flips the tapped item. With 4 items and 2 selected, deselecting one leaves count 1 and the
     * actions stay visible; deselecting the last drops count to 0, hides the actions and leaves
     * selection mode.
     */
    override fun onItemSelectionChanged(myQrCodesModel: MyQrCodesModel, position: Int) {
        if (myQrCodesModel.isSelected) {
            allSelected = false
            selectedCount--
            myQrCodesModel.isSelected = false
            binding.toolbar.ivSelectAll.setImageResource(R.drawable.ic_all_unselect)

            if (selectedCount == 0) {
                hideSelectionActions()
                adapter.exitSelectionMode() // Exit selection mode when no items are selected
            } else {
                showSelectionActions()
            }

        } else {
            selectedCount++
            showSelectionActions()
            myQrCodesModel.isSelected = true

            // Example: list size 3 and count reaching 3 switches to the all-selected icon.
            if (selectedCount == qrCodeList.size) {
                binding.toolbar.ivSelectAll.setImageResource(R.drawable.ic_all_select)
                allSelected = true
            } else {
                allSelected = false
                binding.toolbar.ivSelectAll.setImageResource(R.drawable.ic_all_unselect)
            }
        }

        // Only the tapped row is rebound; the other rows keep their state.
        adapter.notifyItemChanged(position)
    }
    override fun onDeleteClick(imageUri: Uri, position: Int) {
        showDeleteDialog(
            context = this,
            title = getString(R.string.deleteQr),
            message = getString(R.string.are_you_sure_you_want_to_delete_qr)
        ) { yes, dialog ->
            if (yes) {
                // Deletion happens only on confirmation, after the dialog is closed.
                dialog.dismiss()
                deleteImage(imageUri, position)
            }
        }
    }
    override fun onItemClick(myQrCodesModel: MyQrCodesModel) {
        // Stops a later back press from showing an interstitial.
        isHomeClick = false
        binding.progressBar.visibility = View.VISIBLE
        // qrUri comes from Uri.fromFile in loadImageList, so its path is the file's absolute path.
        val file = myQrCodesModel.qrUri.path?.let { File(it) }

        if (file != null) {
            val contentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    this, packageName + ".provider",
                    file
                )
            } else {
                Uri.fromFile(file)
            }


            val options = BitmapFactory.Options()

            var bitmap = BitmapFactory.decodeFile(file.absolutePath, options)

            // An image wider than its height by more than 10 px is treated as a layout with the QR
            // at a fixed region. width/10 is integer division: width 1000, height 600 gives x =
            // 695, y = 231 and a 170 × 170 square, since both sides use the width.
            if (bitmap.width > bitmap.height + 10) {
                // Crop the QR area out of a wide image before scanning
                bitmap = Bitmap.createBitmap(
                    bitmap,
                    (bitmap.width / 10 * 6.95).toInt(),
                    (bitmap.height / 10 * 3.85).toInt(), (bitmap.width / 10 * 1.7).toInt(),
                    (bitmap.width / 10 * 1.7).toInt()
                )

                // Upscales the crop: a 170 px side becomes 340 when SCREEN_WIDTH exceeds 1000,
                // otherwise 255.
                val w = if (SCREEN_WIDTH > 1000) bitmap.width * 2 else (bitmap.width * 1.5).toInt()

                var scaledBitmap = Bitmap.createScaledBitmap(bitmap, w, w, false)
                // Up to three attempts: the upscaled crop, then the unscaled crop, then the crop
                // scaled to SCREEN_WIDTH square. The first non-empty result wins; only the third
                // failing clears lastBarcode and shows a toast.
                barcodeScanner.process(scaledBitmap, 0)
                    .addOnSuccessListener { qrCode ->
                        if (qrCode.isNotEmpty()) {
                            ScanQrCodeActivity.lastBarcode =qrCode[0]
                            navigateToDifferentScreen(Intent(this,ScanResultActivity::class.java))
                        } else {
                            barcodeScanner.process(bitmap, 0)
                                .addOnSuccessListener { barcode2 ->
                                    if (barcode2.isNotEmpty()) {
                                        ScanQrCodeActivity.lastBarcode =barcode2[0]
                                        navigateToDifferentScreen(Intent(this,ScanResultActivity::class.java))

                                        return@addOnSuccessListener
                                    } else {
                                        scaledBitmap = Bitmap.createScaledBitmap(bitmap, SCREEN_WIDTH, SCREEN_WIDTH,
                                            false
                                        )
                                        barcodeScanner.process(scaledBitmap, 0).addOnSuccessListener {
                                                barcodes ->
                                            if (barcodes.isNotEmpty()) {

                                                ScanQrCodeActivity.lastBarcode =barcodes[0]
                                                navigateToDifferentScreen(Intent(this,ScanResultActivity::class.java))

                                                return@addOnSuccessListener
                                            } else {
                                                ScanQrCodeActivity.lastBarcode =null

                                                showToast("Scanning Failed!",true)
                                            }
                                        }
                                    }
                                }
                        }

                        // Runs after the first attempt's callback, whether or not the nested
                        // fallbacks have finished.
                        binding.progressBar.visibility = View.GONE
                    }
                    .addOnFailureListener {
                        binding.progressBar.visibility = View.GONE
                    }

                binding.progressBar.visibility = View.GONE
            } else {
                // A non-wide image is scanned whole in one pass; an empty result clears
                // lastBarcode without a toast.
                barcodeScanner.process(bitmap, 0)
                    .addOnSuccessListener { qrCode ->
                        if (qrCode.isNotEmpty()) {
                            ScanQrCodeActivity.lastBarcode =qrCode[0]
                            navigateToDifferentScreen(Intent(this,ScanResultActivity::class.java))
                        } else {
                            ScanQrCodeActivity.lastBarcode =null
                        }

                        binding.progressBar.visibility = View.GONE

                    }
                    .addOnFailureListener {
                        binding.progressBar.visibility = View.GONE
                    }
            }
        }
    }


    /**
     * setupRecyclerView must run before loadImageList, because the loader's main-thread block
     * calls adapter.updateData on the lateinit adapter.
     */
    private fun init() {
        AdHelper.loadInterstitial(this)

        AdHelper.showAdaptiveBanner(this, binding.adsBanner.bannerContainer)

        // If the launching intent sets the come-from-save extra, no interstitial is shown on back.
        if (intent.getBooleanExtra(AdFlagStore.isComeFromSaveKey(), false)) {
            isHomeClick = false
        }

        barcodeScanner = BarcodeScanning.getClient()
        setUpToolbar()
        setClickListeners()
        setupRecyclerView()
        loadImageList()
    }


    /**
     * The directory listing runs on IO; sorting and the adapter update run on Main. Sorting is
     * descending by lastModified: dates 100, 300, 200 become 300, 200, 100. A missing directory
     * yields an empty list, so the empty view shows.
     */
    private fun loadImageList() {
        binding.progressBar.visibility = View.VISIBLE
        coroutineScope.launch {
            qrCodeList.clear()
            val imageFilePath =AdFlagStore.imagesDirPath()
            val directory = File(imageFilePath)
            if (directory.exists()) {
                val imageFiles = directory.listFiles()

                // listFiles returns null on an I/O error or for a non-directory, so nothing is
                // added then.
                imageFiles?.let {
                    for (imageFile in it) {
                        val uri = Uri.fromFile(imageFile)
                        val imageName = imageFile.nameWithoutExtension
                        qrCodeList.add(MyQrCodesModel(uri, imageName, false,imageFile.lastModified()))

                    }


                }
            }
            withContext(Dispatchers.Main) {
                binding.progressBar.visibility = View.GONE

                if (qrCodeList.size > 1) {
                    qrCodeList.sortWith { obj1, obj2 -> compareValues(obj2.date, obj1.date) }
                }


                    adapter.updateData(qrCodeList)

            }
        }

    }


    /**
     * The list entry is removed only when the file still exists; otherwise list and adapter stay
     * unchanged.
     */
    private fun deleteImage(imageUri: Uri, position: Int) {
        val file = File(imageUri.path.toString())
        if (file.exists()) {
            file.delete()
            qrCodeList.removeAt(position)
            adapter.notifyItemRemoved(position)
        }

    }


    /**
     * Walks by index so removals can happen mid-loop. For [A*, B*, C], removing A gives [B*, C];
     * position drops to -1 and the ++ brings it back to 0, so B is checked next. Selected items
     * whose file is already gone remain in the list.
     */
    private suspend fun deleteMultipleImage() {
        var position = 0

        while (position < qrCodeList.size) {
            if (qrCodeList[position].isSelected) {
                val file = File(qrCodeList[position].qrUri.path.toString())
                if (file.exists()) {
                    file.delete()
                    // The file check and delete run on IO, but the shared list is mutated on Main
                    // together with its adapter notification.
                    withContext(Dispatchers.Main) {
                        qrCodeList.removeAt(position)
                        adapter.notifyItemRemoved(position)
                    }
                    position--
                }
            }
            position++
        }
    }


    private fun setupRecyclerView() {
        adapter = MyQrCodesAdapter(qrCodeList, this)
        binding.recyclerView.adapter = adapter
        // The empty view takes over when the adapter has no items.
        binding.recyclerView.setEmptyView(binding.emptyViewLayout)


    }

    /**
     * Each of the five views is routed through onClick by its id.
     */
    private fun setClickListeners() {
        binding.toolbar.ivSettings.setOnClickListener(this)
        binding.toolbar.ivSelectAll.setOnClickListener(this)
        binding.toolbar.ivShare.setOnClickListener(this)
        binding.toolbar.ivDelete.setOnClickListener(this)
        binding.generateQrText.setOnClickListener(this)

    }

    override fun onBackPressed() {
        // While the selection actions are showing, back clears the selection instead of leaving:
        // forcing allSelected true makes toggleSelectAll take its unselect branch.
        if (binding.toolbar.ivSelectAll.visibility == View.VISIBLE) {
            allSelected = true
            toggleSelectAll()

        } else {
            super.onBackPressed()
            if (isHomeClick) {
                AdHelper.showInterstitial(this)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // setUpToolbar gives this icon a back image, so it behaves as back.
            R.id.ivSettings -> onBackPressed()
            R.id.ivSelectAll -> toggleSelectAll()
            R.id.ivShare -> shareSelectedImages()
            R.id.ivDelete -> showDeleteSelectedDialog()
            R.id.tvGenerateQr -> openCreateQr()
        }
    }

    /**
     * The unselect branch also resets the count and leaves selection mode; the select branch sets
     * the count to the list size. Both end with a full rebind, since any row may have changed.
     */
    private fun toggleSelectAll() {
        if (allSelected) {


            for (qrModel in qrCodeList) {
                if (qrModel.isSelected) {
                    qrModel.isSelected = false
                }
            }

            binding.toolbar.ivSelectAll.setImageResource(R.drawable.ic_all_unselect)
            allSelected = false
            hideSelectionActions()
            selectedCount = 0
            adapter.exitSelectionMode() // Exit selection mode when "Unselect All" is clicked

        } else {


            for (qrModel in qrCodeList) {
                if (!qrModel.isSelected) {
                    qrModel.isSelected = true
                }
            }

            binding.toolbar.ivSelectAll.setImageResource(R.drawable.ic_all_select)
            allSelected = true
            selectedCount = qrCodeList.size
        }

        adapter.notifyDataSetChanged()

    }

    /**
     * Builds one URI per selected item: a FileProvider URI under authority packageName +
     * ".provider" on API 24 and later, a file URI before that. The read-grant flag lets the
     * receiving app open content URIs.
     */
    private fun shareSelectedImages() {
        BillingActivity.isBusy = false

        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND_MULTIPLE
        shareIntent.type = "image/*"

        val uris = ArrayList<Uri>()
        for (image in qrCodeList) {

            if (image.isSelected) {
                val imageFile = image.qrUri.path?.let { File(it) }

                val contentUri = if (imageFile != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(this, packageName + ".provider", imageFile)
                    } else {
                        Uri.fromFile(imageFile)
                    }
                } else null

                if (contentUri != null) {
                    uris.add(contentUri)
                }
            }

        }
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)


        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareLauncher.launch(Intent.createChooser(shareIntent, getString(R.string.share_image)))
    }


    /**
     * Shares one image through the same multi-send format with a one-element list, plus text made
     * of the share message and a store-listing link built from packageName. trimIndent removes the
     * blank last line and the shared leading indent.
     */
    private fun shareImage(imageUri: Uri) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND_MULTIPLE
        shareIntent.type = "image/*"

        val uris = ArrayList<Uri>()
        val imageFile = imageUri.path?.let { File(it) }

        val contentUri = if (imageFile != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(this, packageName + ".provider", imageFile)
            } else {
                Uri.fromFile(imageFile)
            }
        } else null

        if (contentUri != null) {
            uris.add(contentUri)
        }
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)

        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val shareMessage = (" " + getString(
            R.string.share_app_message) + "\n" +
                "        https://play.google.com/store/apps/details?id=" + packageName + "\n" +
                "        ").trimIndent()
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        shareLauncher.launch(shareIntent)
    }


    private fun showDeleteSelectedDialog() {
        showDeleteDialog(
            context = this,
            title = getString(R.string.deleteQr),
            message = getString(R.string.are_you_sure_you_want_to_delete)
        ) { yes, dialog ->
            if (yes) {
                dialog.dismiss()
                // Deletion runs off the main thread; only once it finishes is the selection state
                // reset on Main.
                coroutineScope.launch {
                    deleteMultipleImage()

                    withContext(Dispatchers.Main) {
                        selectedCount = 0
                        allSelected = false
                        adapter.exitSelectionMode()
                        hideSelectionActions()
                    }
                }
            }
        }
    }


    private fun showSelectionActions() {
        binding.toolbar.ivSelectAll.visibility = View.VISIBLE
        binding.toolbar.ivDelete.visibility = View.VISIBLE
        binding.toolbar.ivShare.visibility = View.VISIBLE
    }

    private fun hideSelectionActions() {
        binding.toolbar.ivSelectAll.visibility = View.GONE
        binding.toolbar.ivDelete.visibility = View.GONE
        binding.toolbar.ivShare.visibility = View.GONE
    }

    private fun setUpToolbar() {
        binding.toolbar.ivSettings.setImageResource(R.drawable.ic_back)
        binding.toolbar.tvTitle.visibility = View.VISIBLE
        binding.toolbar.tvTitle.text = getString(R.string.myQrCodes)
    }

    override fun onDestroy() {
        // Cancelling first keeps the loader and delete jobs from reaching the adapter after
        // teardown.
        coroutineScope.cancel()
        super.onDestroy()
    }


    private fun onShareResult(result: ActivityResult) {
        // Runs on any share result, cancelled or not.
        BillingActivity.isBusy = false

    }

    private fun openCreateQr() {
        val intent = Intent(this, CreateQrActivity::class.java)
        isHomeClick = false
        createQrLauncher.launch(intent)
    }

    /**
     * RESULT_OK from the create screen closes this screen as well; any other result keeps it open.
     */
    private fun onCreateQrResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            finish()
        }
    }

}
