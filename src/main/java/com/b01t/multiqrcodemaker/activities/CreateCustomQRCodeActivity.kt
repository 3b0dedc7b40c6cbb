/*
 * Builds a styled QR code from the intent's extras and shows it as stickers in one of three
 * layouts: a plain square, a chosen template background, or a vCard built from an asset JSON.
 * init() reads COME_FROM, loads the vCard model and the payload, then sets default or vCard
 * colours; either way it ends in generateQrCode(). After that, every colour, shape, logo or
 * template callback from the pager adapters changes the shared colour, drawable and template
 * fields and calls generateQrCode() again. That call rebuilds the image off the main thread and
 * replaces the stickers. Saving opens a name dialog whose answer reaches onSaveQrName(), which
 * draws the visible layout into a bitmap and hands it to saveQrImage() to write a PNG and open the
 * saved-codes screen.
 */
package com.b01t.multiqrcodemaker.activities

import adapter.CustomQrPagerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.toBitmap
import com.b01t.multiqrcodemaker.R
import com.b01t.multiqrcodemaker.databinding.ActivityCreateCustomQrcodeBinding
import com.b01t.multiqrcodemaker.models.CustomizeQrModel
import com.b01t.multiqrcodemaker.models.TemplateJsonModel
import com.b01t.multiqrcodemaker.models.VcardJsonModel
import com.github.alexzhirkevich.customqrgenerator.QrData
import com.github.alexzhirkevich.customqrgenerator.style.DrawableSource
import com.github.alexzhirkevich.customqrgenerator.vector.QrCodeDrawable
import com.github.alexzhirkevich.customqrgenerator.vector.QrVectorOptions
import com.github.alexzhirkevich.customqrgenerator.vector.createQrVectorOptions
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoPadding
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoShape
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.xiaopo.flying.sticker.DrawableSticker
import com.xiaopo.flying.sticker.TextSticker
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import fragments.ColorAdapter
import fragments.TemplateAdapter
import callbacks.CompletionCallback
import listeners.CustomizeOptionClickListener
import listeners.QrStyleChangeListener
import listeners.SaveNameListener
import app.ads.AdFlagStore
import app.ads.AdHelper
import utils.showSaveNameDialog

/**
 * Implements the listener interfaces so that the template and colour adapters created in
 * setupTabs, and the save-name dialog, call straight back into this activity.
 */
class CreateCustomQRCodeActivity : BillingActivity<ActivityCreateCustomQrcodeBinding>(
    ActivityCreateCustomQrcodeBinding::inflate
), CompletionCallback, QrStyleChangeListener, CustomizeOptionClickListener, SaveNameListener {
    /**
     * Stays null when COME_FROM matches no branch in loadQrData, or when the skype or email extra
     * is missing; a null payload gives no QR bitmap in generateQrCode.
     */
    private var qrData: QrData? = null
    /**
     * Set once in setupTabs, which init calls before anything reads it.
     */
    private lateinit var pagerAdapter: CustomQrPagerAdapter
    private lateinit var templateAdapter: TemplateAdapter
    /**
     * Created in setupTabs with a different start colour for the vCard path; reset and template
     * selection reach it through safe calls.
     */
    private var colorAdapter: ColorAdapter? = null
    /**
     * Filled by onTemplateSelected; null until a template is picked, or when its asset cannot be
     * read.
     */
    private var templateModel: TemplateJsonModel? = null
    /**
     * Loaded only when COME_FROM is the vCard string, so every other path leaves it null.
     */
    private var vcardModel: VcardJsonModel? = null
    /**
     * Rebuilt on every generation inside the coroutine and used there right away.
     */
    private lateinit var qrOptions: QrVectorOptions
    /**
     * Colours cross over between fields: frameColor tints the eye shape and sets the library's
     * frame colour, while ballColor tints the frame shape and sets the ball colour.
     */
    private var frameColor: Int = 0
    private var ballColor: Int = 0
    /**
     * Used both as the background and as the light module colour, so the light modules merge with
     * the padding area around them.
     */
    private var backgroundColor: Int = 0
    private var darkColor: Int = 0
    /**
     * The three shape drawables must be set whenever qrData is non-null, because generateQrCode
     * dereferences their bitmaps with !! in that case.
     */
    private var eyeDrawable: Drawable? = null
    private var frameDrawable: Drawable? = null
    private var dotDrawable: Drawable? = null
    /**
     * The latest built image. It is written on the IO dispatcher and read later by the delayed
     * main-thread runnable.
     */
    private var qrDrawable: Drawable? = null
    /**
     * The current QR and background stickers are kept so that each rebuild can remove them before
     * adding new ones.
     */
    private var qrSticker: DrawableSticker? = null
    /**
     * 0 means no logo; any other value n selects the drawable named ic_logo_dummy_n.
     */
    private var logoIndex = 0
    private var backgroundSticker: DrawableSticker? = null
    /**
     * Holds existing file names for the save dialog; loadImageList changes it only on the main
     * thread.
     */
    private val imageNames = ArrayList<String>()
    /**
     * A single IO scope for generation, file listing and saving; onDestroy cancels it, which stops
     * any work still pending.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    // Regenerations run one at a time and in order, so an older build cannot overwrite a newer one.
    @OptIn(ExperimentalCoroutinesApi::class)
    private val qrDispatcher = Dispatchers.IO.limitedParallelism(1)
    /**
     * toString() on a missing extra gives the text "null", which matches no branch below, so the
     * screen then has no payload.
     */
    private var comeFrom: String = ""
    /**
     * True shows the plain square sticker; onTemplateSelected sets it false and the reset button
     * sets it back to true.
     */
    private var useDefaultTemplate = true

    /**
     * Hands this activity to the billing base class; onComplete does nothing.
     */
    override fun getCompletionHandler(): CompletionCallback = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Cancels the scope so that queued builds and delayed sticker work do not touch a destroyed
     * activity's views, and clears the shared template selection.
     */
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        selection = Pair(-1, -1)
    }

    /**
     * The order matters. vcardModel must exist before setupTabs parses its qrColor. The tabs must
     * exist before updateTabVisibility selects tab 1. qrData must be set before the first
     * generateQrCode, which the colour setters below start.
     */
    private fun init() {
        AdHelper.loadInterstitial(this)
        AdHelper.showAdaptiveBanner(this, binding.bannerLayout.bannerContainer)
        comeFrom = intent.getStringExtra("COME_FROM").toString()
        if (comeFrom == getString(R.string.vcard)) {
            // With no IMG_POSITION extra, the default index 1 loads json/json_temp_vcard_1.json.
            vcardModel =
                loadVcardJson(intent.getIntExtra("IMG_POSITION", 1))
        }
        loadImageList()
        setupBackButton()
        setupTabs()
        loadQrData()
        updateTabVisibility()
        if (comeFrom == getString(R.string.vcard)) {
            applyVcardColors()
        } else {
            resetDefaultColors()
        }
        setupListeners()
    }

    /**
     * The build reads the colour, drawable, logo and payload fields when the coroutine runs, not
     * when it is queued, so several quick changes can all produce the newest state.
     */
    @SuppressLint("UseCompatLoadingForDrawables", "UnsafeIntentLaunch")
    private fun generateQrCode() {
        // Builds the QR on the IO scope and hands the finished sticker work back to the main
        // thread. Every colour, shape, logo or template change calls this again, so each change
        // rebuilds the whole image, after the builds queued before it.
        binding.progressBar.visibility = View.VISIBLE
        // qrDispatcher allows one task at a time, so qrOptions and qrDrawable are written by only
        // one build at a time.
        scope.launch(qrDispatcher) {
            qrOptions = createQrVectorOptions {
                padding = .325f

                background {
                    color = QrVectorColor.Solid(backgroundColor)
                }

                colors {
                    dark = QrVectorColor.Solid(darkColor)
                    light = QrVectorColor.Solid(backgroundColor)
                    frame = QrVectorColor.Solid(frameColor)
                    ball = QrVectorColor.Solid(ballColor)
                }

                // getIdentifier returns 0 when no drawable has that name; for logoIndex 3 it looks
                // up ic_logo_dummy_3.
                if (logoIndex != 0) {
                    val resId = resources.getIdentifier(
                        "ic_logo_dummy_$logoIndex",
                        "drawable",
                        packageName
                    )

                    // The logo takes 0.18 of the code size and sits on a white backing with
                    // rounded corners.
                    logo {
                        drawable = DrawableSource.Resource(resId)
                        size = .18f
                        padding = QrVectorLogoPadding.Accurate(.01f)
                        backgroundColor = QrVectorColor.Solid(getColor(R.color.white))
                        shape = QrVectorLogoShape.RoundCorners(.3f)
                    }
                }
            }

            // Each shape is tinted through a wrapper and then drawn into a bitmap, using the
            // drawable-to-bitmap path below, so that it can be passed to the renderer.
            val eye = eyeDrawable?.let { DrawableCompat.wrap(it) }
            eye?.let { DrawableCompat.setTint(it, frameColor) }
            val eyeBitmap = eyeDrawable?.let { drawableToBitmap(it) }

            val frame = frameDrawable?.let { DrawableCompat.wrap(it) }
            frame?.let { DrawableCompat.setTint(it, ballColor) }
            val frameBitmap = frameDrawable?.let { drawableToBitmap(it) }

            val dot = dotDrawable?.let { DrawableCompat.wrap(it) }
            dot?.let { DrawableCompat.setTint(it, darkColor) }
            val dotBitmap = dotDrawable?.let { drawableToBitmap(it) }

            // Renders at a fixed 1024 by 1024 pixels; the sticker code then scales this image to
            // the frame.
            val bitmap = qrData?.let {
                QrCodeDrawable(
                    this@CreateCustomQRCodeActivity,
                    it,
                    qrOptions, null, eyeBitmap!!, dotBitmap!!, frameBitmap!!
                ).toBitmap(1024, 1024)
            }

            // Replaced before the main-thread work is posted, so the runnable places whichever
            // image is newest when it runs.
            qrDrawable =
                BitmapDrawable(resources, bitmap)

            // Views are touched only on the main thread. Hiding the progress bar here means any
            // finished build hides it, even if another build is still queued.
            withContext(Dispatchers.Main) {
                binding.progressBar.visibility = View.GONE

                // The sticker work runs 500 ms later. The scale helpers read the frame and layout
                // sizes at that time, and a view that has not been laid out reports 0.
                Handler(Looper.getMainLooper()).postDelayed({
                    // The vCard path draws into its own sticker view. The other two paths replace
                    // the QR and background stickers on the main sticker view.
                    if (comeFrom == getString(R.string.vcard)) {
                        addVcardQrSticker()
                    } else if (useDefaultTemplate) {
                        addDefaultQrSticker()
                    } else {
                        // Removes the previous pair first, so that rebuilds replace the template
                        // stickers instead of stacking them.
                        binding.stickerView.remove(qrSticker)
                        binding.stickerView.remove(backgroundSticker)
                        // Both template dimensions go through the width helper. That helper uses
                        // one factor, the frame width divided by 400, which keeps the template's
                        // aspect ratio: with a frame 800 px wide, 400 by 300 becomes 800 by 600.
                        val widthScale = scaleTemplateWidth(templateModel?.tempW)
                        val heightScale = scaleTemplateWidth(templateModel?.tempH)
                        // This TextSticker is only passed to setRelativeSticker as an anchor and
                        // is not added to the view here.
                        val sticker = TextSticker(this@CreateCustomQRCodeActivity)
                        // Resizes the sticker view to the scaled template, so the canvas matches
                        // the background image.
                        binding.stickerView.layoutParams.width = widthScale.toInt()
                        binding.stickerView.layoutParams.height = heightScale.toInt()
                        // The background drawable is looked up by the template's name; a name with
                        // no match gives resource id 0.
                        backgroundSticker = DrawableSticker(
                            ContextCompat.getDrawable(
                                this@CreateCustomQRCodeActivity, resources.getIdentifier(
                                    templateModel?.templateName,
                                    "drawable", packageName
                                )
                            ), "", false, widthScale.toInt(), heightScale.toInt()
                        ).setRelativeSticker(sticker)
                        // The QR sticker takes the template's qrW and qrH, scaled by the same
                        // width factor.
                        qrSticker = DrawableSticker(
                            qrDrawable, "", false,
                            scaleTemplateWidth(templateModel?.qrW).toInt(),
                            scaleTemplateWidth(templateModel?.qrH).toInt()
                        ).setRelativeSticker(sticker)
                        // The background is added first at the origin, then the QR is added at the
                        // scaled start point; each is added only when a template is loaded.
                        if (templateModel != null && backgroundSticker != null) binding.stickerView.addSticker(
                            backgroundSticker!!,
                            0f,
                            0f,
                            widthScale,
                            heightScale, 0.0
                        )
                        if (templateModel != null && qrSticker != null) binding.stickerView.addSticker(
                            qrSticker!!,
                            scaleTemplateWidth(templateModel?.startX),
                            scaleTemplateHeight(templateModel?.startY),
                            widthScale,
                            heightScale, 0.0
                        )
                    }
                }, 500)
            }
        }
    }

    /**
     * Sends the media scanner broadcast for the written file, so that gallery apps can list the
     * new image.
     */
    private fun scanMediaFile(contentUri: Uri) {
        val mediaScanIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
        mediaScanIntent.data = contentUri
        sendBroadcast(mediaScanIntent)
    }

    /**
     * A BitmapDrawable that already holds a bitmap returns that bitmap as it is. Any other
     * drawable is drawn onto a new ARGB canvas of its intrinsic size.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                return drawable.bitmap
            }
        }

        // Drawables with no intrinsic size report 0 or less; they fall back to a 1 by 1 bitmap, so
        // createBitmap never gets a non-positive size.
        val bitmap = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        }

        val canvas = Canvas(bitmap)
        // Setting bounds to the canvas size makes the drawable fill the whole bitmap; these bounds
        // stay on the drawable after this call.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Reads json/json_temp_<folder>_<index>.json; for example, "social" and 2 give
     * json/json_temp_social_2.json. Only IOException is caught, and it returns null; Gson parse
     * errors are not caught.
     */
    private fun loadTemplateJson(folderName: String, fileIndex: Int): TemplateJsonModel? {
        val gson = Gson()

        return try {
            val inputStream = assets.open("json/json_temp_${folderName}_$fileIndex.json")
            // The whole asset is read in one read() call into a buffer sized by available().
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()

            val jsonString = String(buffer, Charsets.UTF_8)
            gson.fromJson(jsonString, TemplateJsonModel::class.java)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Uses the same read-and-parse steps as the template loader, but only under the vCard prefix,
     * such as json/json_temp_vcard_1.json.
     */
    private fun loadVcardJson(fileIndex: Int): VcardJsonModel? {
        val gson = Gson()

        return try {
            val inputStream = assets.open("json/json_temp_vcard_$fileIndex.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()

            val jsonString = String(buffer, Charsets.UTF_8)
            gson.fromJson(jsonString, VcardJsonModel::class.java)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Collects the names of images already saved. The save dialog gets this list and can compare a
     * new name against it. The names are read in the background and added on the main thread, so
     * a dialog opened before that sees the list still empty.
     */
    private fun loadImageList() = scope.launch {
        val myDirectory = File(AdFlagStore.imagesDirPath())
        if (myDirectory.exists()) {
            val names = ArrayList<String>()
            // listFiles returns null when the path cannot be listed; the safe call then adds no
            // names.
            val files = myDirectory.listFiles()
            files?.forEach {
                names.add(it.name)
            }
            // The names are added on the main thread, which is where the save dialog reads the
            // list.
            withContext(Dispatchers.Main) { imageNames.addAll(names) }
        }
    }

    /**
     * vCard positions are designed for a card 1080 wide. For a layout 1000 px wide, the factor is
     * 990 / 1080 ≈ 0.917, so a tempW of 1080 becomes 990. A null width gives 0.
     */
    private fun scaleVcardWidth(width: Float?): Float {
        val originalWidth = 1080f
        val displayWidth = binding.vcardLayout.width - 10
        return width?.times((displayWidth / originalWidth)) ?: 0f
    }

    /**
     * Templates use a 400-unit design space scaled to the sticker frame's width; a null value
     * gives 0.
     */
    private fun scaleTemplateWidth(width: Float?): Float {
        val originalWidth = 400f
        val displayWidth = binding.stickerFrame.width
        return width?.times((displayWidth / originalWidth)) ?: 0f
    }

    /**
     * The vCard design height is 660.55 less a 6 px margin; a layout 666 px high gives 660 /
     * 660.55 ≈ 0.999.
     */
    private fun scaleVcardHeight(height: Float?): Float {
        val originalWidth = 660.55f
        val displayWidth = binding.vcardLayout.height - 6
        return height?.times((displayWidth / originalWidth)) ?: 0f
    }

    /**
     * The same as the width helper, but scaled by the frame's height.
     */
    private fun scaleTemplateHeight(height: Float?): Float {
        val originalHeight = 400f
        val displayHeight = binding.stickerFrame.height
        return height?.times((displayHeight / originalHeight)) ?: 0f
    }

    private fun setupListeners() {
        binding.toolbar.saveButton.setOnClickListener {
            // The dialog gets the names already on disk. It reports the chosen name back through
            // onSaveQrName, since this activity is passed as the listener.
            showSaveNameDialog(this, this, imageNames)
        }

        binding.toolbar.ivSettings.setOnClickListener {
            // The settings icon is turned into a back arrow in setupBackButton, so here it acts as
            // back.
            onBackPressed()
        }

        // Reset goes back to the plain square, preset colours, default shapes and no logo, then
        // tells both adapters.
        binding.resetButton.setOnClickListener {
            useDefaultTemplate = true
            resetDefaultColors()
            // The selection is read before it is cleared. For a selection of (2, 5), template
            // index 2 is passed back to the template adapter. The range 0..4 matches the five
            // categories in onTemplateSelected.
            val selectedIndex = selection.first
            selection = Pair(-1, -1)
            if (selectedIndex in 0..4) {
                templateAdapter.selectTemplate(selectedIndex)
            }
            colorAdapter?.resetColors()
        }
    }

    /**
     * On the vCard path, the Custom tab is selected and the tab bar is hidden. Because swiping is
     * turned off in setupTabs, the pager then stays on that page.
     */
    private fun updateTabVisibility() {
        if (comeFrom == getString(R.string.vcard)) {
            val tab = binding.tabLayout.getTabAt(1)
            binding.tabLayout.selectTab(tab)
            binding.resetButton.visibility = View.GONE
            binding.tabLayout.visibility = View.GONE
        } else {
            binding.resetButton.visibility = View.VISIBLE
            binding.tabLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Creates the root directory first and then the images directory inside it, since mkdir
     * creates only one level. The output stream is opened here, so an error while opening shows
     * the failure toast. The PNG is written in the IO scope; the stream is closed on the UI
     * thread, and then the activity returns RESULT_OK, opens the saved-codes screen and finishes.
     */
    private fun saveQrImage(bitmap: Bitmap, qrImageName: String) {
        val myDirectory = File(AdFlagStore.rootDirPath())
        if (!myDirectory.exists()) {
            myDirectory.mkdir()
        }

        val imagesDirectory = File(AdFlagStore.imagesDirPath())
        if (!imagesDirectory.exists()) {
            imagesDirectory.mkdir()
        }

        try {
            // The stored name is the name typed by the user plus the configured extension.
            val fileName = qrImageName + AdFlagStore.fileExtension()
            val file = File(imagesDirectory, fileName)
            val fOut = FileOutputStream(file)

            // Errors thrown inside this coroutine are not caught by the surrounding try.
            scope.launch {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                val savedImageURL = Uri.fromFile(file)
                scanMediaFile(savedImageURL)

                runOnUiThread {
                    fOut.flush()
                    fOut.close()

                    setResult(Activity.RESULT_OK)

                    val intent = Intent(
                        this@CreateCustomQRCodeActivity,
                        MyQrCodesActivity::class.java
                    )
                        .putExtra(AdFlagStore.isComeFromSaveKey(), true)
                    // Opens the saved-codes screen with the came-from-save flag and finishes this
                    // one; the interstitial is requested after that.
                    navigateToDifferentScreen(
                        intent,
                        toFinish = true
                    )

                    AdHelper.showInterstitial(this@CreateCustomQRCodeActivity)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(getString(R.string.imageNotSaved), true)
        }
    }

    /**
     * Used at start for every path except vCard, and again by the reset button. Dot and ball both
     * take the preset dot colour, the shapes go back to their first variants, and the QR is
     * rebuilt.
     */
    private fun resetDefaultColors() {
        binding.qrCodeLayout.visibility = View.VISIBLE

        ballColor = ContextCompat.getColor(this, R.color.preset_1_dot)
        frameColor = ContextCompat.getColor(this, R.color.preset_1_eye)
        darkColor = ContextCompat.getColor(this, R.color.preset_1_dot)
        backgroundColor = ContextCompat.getColor(this, R.color.preset_1_bg)

        eyeDrawable = ContextCompat.getDrawable(this, R.drawable.ic_eye_1)
        frameDrawable = ContextCompat.getDrawable(this, R.drawable.ic_frame_1)
        dotDrawable = ContextCompat.getDrawable(this, R.drawable.ic_dot_1)

        logoIndex = 0

        generateQrCode()
    }

    private fun loadQrData() {
        qrData = when (comeFrom) {
            getString(R.string.whatsApp) -> QrData.Url(
                "whatsapp://send?phone=" + intent.extras?.getString(
                    AdFlagStore.whatsappPhoneKey()
                )
            )

            getString(R.string.instagram) -> QrData.Url(
                "instagram://user?username=" + intent.getStringExtra(AdFlagStore.instagramUserKey())
            )

            getString(R.string.facebook) -> QrData.Url(
                "fb://profile/" + intent.getStringExtra(AdFlagStore.facebookUserKey())
            )

            getString(R.string.youtube) -> QrData.Url(
                "https://www.youtube.com/" + intent.getStringExtra(AdFlagStore.youtubeUserKey())
            )

            getString(R.string.snapchat) -> QrData.Url(
                "https://www.snapchat.com/add/" + intent.getStringExtra(AdFlagStore.snapchatUserKey())
            )

            getString(R.string.telegram) -> QrData.Url(
                "https://t.me/" + intent.getStringExtra(AdFlagStore.telegramUserKey())
            )

            getString(R.string.twitter) -> QrData.Url(
                "twitter://user?screen_name=" + intent.getStringExtra(AdFlagStore.twitterUserKey())
            )

            // Uses the raw extra as the URL; a missing extra leaves the payload null.
            getString(R.string.skype) -> intent.getStringExtra(AdFlagStore.skypeUserKey())
                ?.let { QrData.Url(it) }

            getString(R.string.text) -> QrData.Text(
                intent.getStringExtra(AdFlagStore.textKey()).toString()
            )

            getString(R.string.website) -> QrData.Url(
                intent.getStringExtra(AdFlagStore.websiteKey()).toString()
            )

            getString(R.string.SMS) -> QrData.SMS(
                intent.getStringExtra(AdFlagStore.smsPhoneKey()).toString(),
                intent.getStringExtra(AdFlagStore.smsMessageKey()).toString()
            )

            getString(R.string.wifi) -> QrData.Wifi(
                when (intent.getIntExtra(AdFlagStore.wifiAuthKey(), 0)) {
                    0 -> QrData.Wifi.Authentication.WPA
                    1 -> QrData.Wifi.Authentication.WEP
                    else -> QrData.Wifi.Authentication.OPEN
                },
                intent.getStringExtra(AdFlagStore.wifiSsidKey()),
                intent.getStringExtra(AdFlagStore.wifiPasswordKey())
            )

            getString(R.string.location) -> QrData.GeoPos(
                intent.getStringExtra(AdFlagStore.locationLatKey()).toString(),
                intent.getStringExtra(AdFlagStore.locationLngKey()).toString()
            )

            getString(R.string.contact) -> QrData.VCard(
                intent.getStringExtra(AdFlagStore.contactNameKey()),
                intent.getStringExtra(AdFlagStore.contactCompanyKey()),
                intent.getStringExtra(AdFlagStore.contactJobKey()),
                intent.getStringExtra(AdFlagStore.contactPhoneKey()).toString(),
                intent.getStringExtra(AdFlagStore.contactEmailKey()),
                intent.getStringExtra(AdFlagStore.contactAddressKey()),
            )

            getString(R.string.calender) -> QrData.Event(
                intent.getStringExtra(AdFlagStore.eventTitleKey()),
                intent.getStringExtra(AdFlagStore.eventStartKey()),
                intent.getStringExtra(AdFlagStore.eventEndKey()),
                intent.getStringExtra(AdFlagStore.eventDescriptionKey())
            )

            // The address fills the first two arguments and the third is null; a missing address
            // leaves the payload null.
            getString(R.string.email) -> intent.getStringExtra(AdFlagStore.emailToKey())
                ?.let {
                    QrData.Email(
                        it,
                        it,
                        null,
                        intent.getStringExtra(AdFlagStore.emailBodyKey())
                    )
                }

            // Reads the same VCARD_* extras that addVcardTextStickers prints on the card, so the
            // encoded contact matches the visible text.
            getString(R.string.vcard) -> QrData.VCard(
                intent.getStringExtra("VCARD_NAME"),
                intent.getStringExtra("VCARD_COMPANY"),
                intent.getStringExtra("VCARD_JOB"),
                intent.getStringExtra("VCARD_PHONE"),
                intent.getStringExtra("VCARD_EMAIL"),
                intent.getStringExtra("VCARD_ADDRESS"),
                intent.getStringExtra("VCARD_WEBSITE")
            )

            getString(R.string.linkdIn) -> QrData.Url(
                "https://www.linkedin.com/in/" + intent.getStringExtra(AdFlagStore.linkedInUserKey())
            )

            else -> null
        }
    }

    /**
     * Builds a square QR sticker whose side is the frame width minus 5 px; a frame 805 px wide
     * gives 800 by 800. It then locks the view so that the sticker cannot be moved.
     */
    @SuppressLint("ResourceType")
    private fun addDefaultQrSticker() {
        binding.stickerView.remove(qrSticker)
        binding.stickerView.remove(backgroundSticker)
        val sticker = TextSticker(this@CreateCustomQRCodeActivity)
        qrSticker = DrawableSticker(
            qrDrawable, "", false, binding.stickerFrame.width - 5, binding.stickerFrame.width - 5
        ).setRelativeSticker(sticker)
        binding.stickerView.addSticker(
            qrSticker!!,
            0f, 0f,
            (binding.stickerFrame.width - 5).toFloat(), (binding.stickerFrame.width - 5).toFloat(),
            0.0
        )
        binding.stickerView.isLocked = true
    }

    /**
     * Clears the vCard sticker view and rebuilds the card text before adding the QR, so each
     * generation redraws the whole card. The QR size and position come straight from the model
     * without scaling.
     */
    @SuppressLint("ResourceType")
    private fun addVcardQrSticker() {
        binding.vcardStickerView.removeAllViews()
        addVcardTextStickers()
        qrSticker = DrawableSticker(
            qrDrawable,
            "", false, vcardModel?.qrW?.toInt(), vcardModel?.qrH?.toInt()
        )
        vcardModel?.let {
            binding.vcardStickerView.addSticker(
                qrSticker!!,
                it.startX, it.startY, it.tempW,
                it.tempH, 0.0
            )
        }
    }

    /**
     * Shows the save button and turns the settings icon into a back arrow; setupListeners then
     * treats it as back.
     */
    private fun setupBackButton() {
        binding.toolbar.saveButton.visibility = View.VISIBLE
        binding.toolbar.ivSettings.setImageResource(R.drawable.ic_back)
        binding.toolbar.ivSettings.visibility = View.VISIBLE
    }

    /**
     * All three QR colours come from the model's qrColor, and the background is transparent so the
     * card image shows through. Color.parseColor throws on a string it cannot parse.
     */
    @SuppressLint("ResourceType")
    private fun applyVcardColors() {
        binding.vcardLayout.visibility = View.VISIBLE

        frameColor = Color.parseColor(vcardModel?.qrColor)
        ballColor = Color.parseColor(vcardModel?.qrColor)
        darkColor = Color.parseColor(vcardModel?.qrColor)
        backgroundColor = getColor(R.color.transparent)

        eyeDrawable = ContextCompat.getDrawable(this, R.drawable.ic_eye_1)
        frameDrawable = ContextCompat.getDrawable(this, R.drawable.ic_frame_1)
        dotDrawable = ContextCompat.getDrawable(this, R.drawable.ic_dot_1)

        logoIndex = 0

        generateQrCode()
    }

    /**
     * Places the card background, scaled to the layout, and then the text stickers. Name and phone
     * are always added; job, company, email, website and address are added only when their extras
     * are non-empty. Text positions use the model's raw coordinates.
     */
    private fun addVcardTextStickers() {
        val sticker = TextSticker(this@CreateCustomQRCodeActivity)

        val tempW = scaleVcardWidth(vcardModel?.tempW)
        val tempH = scaleVcardHeight(vcardModel?.tempH)

        val bgSticker = DrawableSticker(
            ContextCompat.getDrawable(
                this,
                resources.getIdentifier(vcardModel?.templateName, "drawable", packageName)
            ),
            "",
            false,
            tempW.toInt(),
            tempH.toInt()
        )

        backgroundSticker = bgSticker.setRelativeSticker(sticker)

        val vcName = intent.extras?.getString("VCARD_NAME")
        val vcJob = intent.extras?.getString("VCARD_JOB")
        val vcCompany = intent.extras?.getString("VCARD_COMPANY")
        val vcPhone = intent.extras?.getString("VCARD_PHONE")
        val vcEmail = intent.extras?.getString("VCARD_EMAIL")
        val vcWebsite = intent.extras?.getString("VCARD_WEBSITE")
        val vcAddress = intent.extras?.getString("VCARD_ADDRESS")

        // The four typefaces are loaded from assets again on each rebuild.
        val boldFont = Typeface.createFromAsset(assets, "font/ic_bold.ttf")
        val semiBoldFont = Typeface.createFromAsset(assets, "font/ic_semibold.ttf")
        val regularFont = Typeface.createFromAsset(assets, "font/ic_regular.ttf")
        val mediumFont = Typeface.createFromAsset(assets, "font/ic_medium.ttf")

        // Without a model, only the card background set up above exists, and even it is not added
        // to the view.
        if (vcardModel != null) {
            backgroundSticker?.let {
                binding.vcardStickerView.addSticker(
                    it,
                    0f,
                    0f,
                    tempW,
                    tempH,
                    0.0
                )
            }

            // Sizes differ by field: name 42, company 33, phone, job, email and website 24, and
            // address 19.
            val nameSticker = TextSticker(this@CreateCustomQRCodeActivity)
                .setText(vcName)
                .setTextColor(vcardModel?.textColor)
                .setTextSize(this, 42f)
                .setTypeface(boldFont, "font/ic_bold.tff")
            binding.vcardStickerView.addSticker(
                nameSticker,
                vcardModel?.xTitle!!,
                vcardModel?.yTitle!!,
                vcardModel?.tempW!!,
                vcardModel?.tempH!!, 0.0
            )

            // Each contact icon is 33 by 33 and tinted with the model's iconColor before it is
            // wrapped in a sticker.
            val iconPhone =
                ContextCompat.getDrawable(
                    this,
                    resources.getIdentifier("ic_vcard_call", "drawable", packageName)
                )
            val callIcon = iconPhone?.let { DrawableCompat.wrap(it) }
            callIcon?.let { DrawableCompat.setTint(it, Color.parseColor(vcardModel?.iconColor)) }
            val callSticker = DrawableSticker(callIcon, "", false, 33, 33)
                .setRelativeSticker(sticker)
            binding.vcardStickerView.addSticker(
                callSticker,
                vcardModel?.xIcPhone!!,
                vcardModel?.yIcPhone!!,
                vcardModel?.tempW!!,
                vcardModel?.tempH!!, 0.0
            )

            val phoneSticker = TextSticker(this@CreateCustomQRCodeActivity)
                .setText(vcPhone)
                .setTextColor(vcardModel?.textColor)
                .setTextSize(this, 24f)
                .setTypeface(mediumFont, "font/ic_medium.tff")
            binding.vcardStickerView.addSticker(
                phoneSticker,
                vcardModel?.xPhone!!,
                vcardModel?.yPhone!!,
                vcardModel?.tempW!!,
                vcardModel?.tempH!!, 0.0
            )

            if (!vcJob.isNullOrEmpty()) {
                val jobSticker = TextSticker(this@CreateCustomQRCodeActivity)
                    .setText(vcJob)
                    .setTextColor(vcardModel?.textColor)
                    .setTextSize(this, 24f)
                    .setTypeface(regularFont, "font/ic_regular.tff")
                binding.vcardStickerView.addSticker(
                    jobSticker,
                    vcardModel?.xJob!!,
                    vcardModel?.yJob!!,
                    vcardModel?.tempW!!,
                    vcardModel?.tempH!!, 0.0
                )
            }

            if (!vcCompany.isNullOrEmpty()) {
                val companySticker = TextSticker(this@CreateCustomQRCodeActivity)
                    .setText(vcCompany)
                    .setTextColor(vcardModel?.textColor)
                    .setTextSize(this, 33f)
                    .setTypeface(semiBoldFont, "font/ic_semibold.tff")
                binding.vcardStickerView.addSticker(
                    companySticker,
                    vcardModel?.xCompany!!,
                    vcardModel?.yCompany!!,
                    vcardModel?.tempW!!,
                    vcardModel?.tempH!!, 0.0
                )
            }

            if (!vcEmail.isNullOrEmpty()) {
                val iconMail = ContextCompat.getDrawable(
                    this,
                    resources.getIdentifier("ic_vcard_mail", "drawable", packageName)
                )
                val mailIcon = iconMail?.let { DrawableCompat.wrap(it) }
                mailIcon?.let { DrawableCompat.setTint(it, Color.parseColor(vcardModel?.iconColor)) }
                val mailSticker =
                    DrawableSticker(mailIcon, "", false, 33, 33).setRelativeSticker(sticker)
                binding.vcardStickerView.addSticker(
                    mailSticker,
                    vcardModel?.xIcEmail!!,
                    vcardModel?.yIcEmail!!,
                    vcardModel?.tempW!!,
                    vcardModel?.tempH!!, 0.0
                )

                val emailSticker = TextSticker(this@CreateCustomQRCodeActivity)
                    .setText(vcEmail)
                    .setTextColor(vcardModel?.textColor)
                    .setTextSize(this, 24f)
                    .setTypeface(mediumFont, "font/ic_medium.tff")
                binding.vcardStickerView.addSticker(
                    emailSticker,
                    vcardModel?.xEmail!!,
                    vcardModel?.yEmail!!,
                    vcardModel?.tempW!!,
                    vcardModel?.tempH!!, 0.0
                )
            }

            if (!vcWebsite.isNullOrEmpty()) {
                val iconWeb = ContextCompat.getDrawable(
                    this,
                    resources.getIdentifier("ic_vcard_website", "drawable", packageName)
                )
                val webIcon = iconWeb?.let { DrawableCompat.wrap(it) }
                webIcon?.let { DrawableCompat.setTint(it, Color.parseColor(vcardModel?.iconColor)) }
                val webSticker =
                    DrawableSticker(webIcon, "", false, 33, 33).setRelativeSticker(sticker)
                binding.vcardStickerView.addSticker(
                    webSticker,
                    vcardModel?.xIcWeb!!,
                    vcardModel?.yIcWeb!!,
                    vcardModel?.tempW!!,
                    vcardModel?.tempH!!, 0.0

                )

                val websiteSticker = TextSticker(this@CreateCustomQRCodeActivity)
                    .setText(vcWebsite)
                    .setTextColor(vcardModel?.textColor)
                    .setTextSize(this, 24f)
                    .setTypeface(mediumFont, "font/ic_medium.tff")
                binding.vcardStickerView.addSticker(
                    websiteSticker, vcardModel?.xWeb!!,
                    vcardModel?.yWeb!!, vcardModel?.tempW!!,
                    vcardModel?.tempH!!, 0.0
                )
            }

            if (!vcAddress.isNullOrEmpty()) {
                val iconAddress = ContextCompat.getDrawable(
                    this,
                    resources.getIdentifier("ic_vcard_location", "drawable", packageName)
                )
                val addressIcon = iconAddress?.let { DrawableCompat.wrap(it) }
                addressIcon?.let {
                    DrawableCompat.setTint(
                        it,
                        Color.parseColor(vcardModel?.iconColor)
                    )
                }
                val addressSticker =
                    DrawableSticker(addressIcon, "", false, 33, 33).setRelativeSticker(sticker)
                binding.vcardStickerView.addSticker(
                    addressSticker,
                    vcardModel?.xIcAddress!!,
                    vcardModel?.yIcAddress!!,
                    vcardModel?.tempW!!,
                    vcardModel?.tempH!!, 0.0
                )

                val addressTextSticker = TextSticker(this@CreateCustomQRCodeActivity)
                    .setText(vcAddress)
                    .setTextColor(vcardModel?.textColor)
                    .setTextSize(this, 19f)
                    .setTypeface(mediumFont, "font/ic_medium.tff")
                binding.vcardStickerView.addSticker(
                    addressTextSticker, vcardModel?.xAddress!!,
                    vcardModel?.yAddress!!, vcardModel?.tempW!!,
                    vcardModel?.tempH!!, 0.0
                )
            }
        }
        // Locks the card on every call, so that users cannot move the stickers.
        binding.vcardStickerView.isLocked = true
    }

    /**
     * Two pages are fixed: the template adapter first and the colour adapter second, which is why
     * updateTabVisibility selects index 1. Swiping is turned off, so only the tab bar changes the
     * page, and the offscreen limit of 2 keeps both pages alive. Attaching the mediator rebuilds
     * the tab list from the pager and names each tab from tabTitles.
     */
    private fun setupTabs() {
        val tabTitles = arrayListOf("Templates", "Custom")
        for (title in tabTitles) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(title))
        }

        // The vCard picker starts from the card's parsed qrColor with its flag set to true; every
        // other path passes the transparent colour resource with the flag set to false.
        colorAdapter = if (comeFrom == getString(R.string.vcard)) {
            ColorAdapter(this, Color.parseColor(vcardModel?.qrColor), true)
        } else {
            ColorAdapter(this, R.color.transparent, false)
        }
        templateAdapter = TemplateAdapter(this)
        pagerAdapter = CustomQrPagerAdapter(2, this)
        pagerAdapter.addFragment(templateAdapter)
        pagerAdapter.addFragment(colorAdapter!!)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = 2

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }

    /**
     * The background follows the picker only in plain mode; templates keep their transparent
     * background. The parameter eyeColor goes to frameColor, ballColor goes to this.ballColor, and
     * dotColor goes to darkColor, after which the QR is rebuilt.
     */
    override fun onColorsChanged(dotColor: Int, eyeColor: Int, bgColor: Int, ballColor: Int) {
        if (useDefaultTemplate) {
            backgroundColor = bgColor
        }
        frameColor = eyeColor
        this.ballColor = ballColor
        darkColor = dotColor
        generateQrCode()
    }

    /**
     * The tab index picks the asset folder: tab 1 with model index 4 reads
     * json/json_temp_event_4.json. An index outside 0..4 gives an empty category, which produces
     * json/json_temp__4.json.
     */
    override fun onTemplateSelected(model: CustomizeQrModel, tabIndex: Int) {
        val category = when (tabIndex) {
            0 -> "social"
            1 -> "event"
            2 -> "work"
            3 -> "birthday"
            4 -> "blockchain"
            else -> ""
        }

        templateModel = loadTemplateJson(category, model.index)
        useDefaultTemplate = false
        // Template mode uses a transparent background. All three QR colours come from the
        // template's qrColor and are pushed to the picker, so it shows the same colours.
        backgroundColor = getColor(R.color.transparent)
        darkColor = Color.parseColor(templateModel?.qrColor)
        frameColor = Color.parseColor(templateModel?.qrColor)
        ballColor = Color.parseColor(templateModel?.qrColor)
        colorAdapter?.setColors(darkColor, frameColor, ballColor)
        generateQrCode()
    }

    override fun onSaveQrName(qrName: String) {
        // The views are laid out and drawn on the main thread, which owns them.
        scope.launch(Dispatchers.Main) {
            if (comeFrom == getString(R.string.vcard)) {
                // The vCard snapshot is exactly the size of the layout. createBitmap throws if the
                // layout has zero width or height.
                val customQrBitmap = Bitmap.createBitmap(
                    binding.vcardLayout.width,
                    binding.vcardLayout.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(customQrBitmap)
                // Laying the view out again at its current bounds before drawing makes draw() use
                // those bounds.
                binding.vcardLayout.layout(
                    binding.vcardLayout.left,
                    binding.vcardLayout.top,
                    binding.vcardLayout.right,
                    binding.vcardLayout.bottom
                )
                binding.vcardLayout.draw(canvas)
                withContext(Dispatchers.Main) {
                    saveQrImage(customQrBitmap, qrName)
                }
            } else {
                // The snapshot is square, using the layout's width for both sides, so a layout 720
                // px wide saves a 720 by 720 PNG.
                val customQrBitmap = Bitmap.createBitmap(
                    binding.qrCodeLayout.width,
                    binding.qrCodeLayout.width,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(customQrBitmap)
                binding.qrCodeLayout.layout(
                    binding.qrCodeLayout.left,
                    binding.qrCodeLayout.top,
                    binding.qrCodeLayout.right,
                    binding.qrCodeLayout.bottom
                )
                binding.qrCodeLayout.draw(canvas)
                withContext(Dispatchers.Main) {
                    saveQrImage(customQrBitmap, qrName)
                }
            }
        }
    }

    /**
     * Replaces the dot shape, which is tinted with darkColor on the next build.
     */
    override fun onDotChanged(drawable: Drawable) {
        dotDrawable = drawable
        generateQrCode()
    }

    /**
     * The eye shape goes into eyeDrawable, which is tinted with frameColor. The eye-ball shape
     * goes into frameDrawable, which is tinted with ballColor.
     */
    override fun onEyeChanged(eye: Drawable, eyeBall: Drawable) {
        eyeDrawable = eye
        frameDrawable = eyeBall
        generateQrCode()
    }

    /**
     * 0 removes the logo; any other index picks the matching ic_logo_dummy drawable on the
     * rebuild.
     */
    override fun onLogoChanged(drawableIndex: Int) {
        logoIndex = drawableIndex
        generateQrCode()
    }

    /**
     * The interstitial is requested after the default back handling has run.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AdHelper.showInterstitial(this)
    }

    /**
     * Nothing is done on completion; this only meets the CompletionCallback contract.
     */
    override fun onComplete() {
    }

    /**
     * The selection is static, so it is shared by every instance of this screen and outlives any
     * one of them. Reset reads its first value as a template index.
     */
    companion object {
        // Last template selection; cleared on reset and when the screen is destroyed
        var selection: Pair<Int, Int> = Pair(-1, -1)
    }
}
