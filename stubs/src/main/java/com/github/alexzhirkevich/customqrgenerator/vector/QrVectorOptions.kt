// Stand-in for the custom QR generator's QrVectorOptions and its createQrVectorOptions builder
// (com.github.alexzhirkevich:custom-qr-generator, not served): how QrCodeDrawable draws a code.
// Each block has its own receiver, marked as one DSL, so a name inside a block means that block's
// own property (logo { padding; backgroundColor } are the logo's), never an outer block's.
package com.github.alexzhirkevich.customqrgenerator.vector

import android.graphics.Color
import com.github.alexzhirkevich.customqrgenerator.style.DrawableSource
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoPadding
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoShape

@DslMarker
annotation class QrVectorOptionsDsl

/** Builds options; what a block leaves unset keeps its default. */
fun createQrVectorOptions(block: QrVectorOptions.Builder.() -> Unit): QrVectorOptions =
    QrVectorOptions.Builder().apply(block).build()

class QrVectorOptions private constructor(
    /** The margin around the modules: this fraction of the drawable's side, half on each side. */
    val padding: Float,
    val background: Background,
    val colors: Colors,
    val logo: Logo
) {

    class Background(val color: QrVectorColor)

    /** dark: data modules; light: the modules' ground; frame and ball: the three finder eyes. */
    class Colors(
        val dark: QrVectorColor,
        val light: QrVectorColor,
        val frame: QrVectorColor,
        val ball: QrVectorColor
    )

    /**
     * [drawable] null means no logo. [size] is the logo's side as a fraction of the code's side; it
     * sits on a plate of [backgroundColor] with [padding] around it, outlined by [shape].
     */
    class Logo(
        val drawable: DrawableSource?,
        val size: Float,
        val padding: QrVectorLogoPadding,
        val backgroundColor: QrVectorColor,
        val shape: QrVectorLogoShape
    )

    @QrVectorOptionsDsl
    class Builder internal constructor() {
        var padding: Float = .1f
        private var backgroundSpec = Background(QrVectorColor.Solid(Color.WHITE))
        private var colorSpec = Colors(
            QrVectorColor.Solid(Color.BLACK), QrVectorColor.Solid(Color.WHITE),
            QrVectorColor.Solid(Color.BLACK), QrVectorColor.Solid(Color.BLACK)
        )
        private var logoSpec = Logo(
            null, .2f, QrVectorLogoPadding.Accurate(0f),
            QrVectorColor.Solid(Color.TRANSPARENT), QrVectorLogoShape.RoundCorners(0f)
        )

        fun background(block: BackgroundScope.() -> Unit) {
            val scope = BackgroundScope(backgroundSpec).apply(block)
            backgroundSpec = Background(scope.color)
        }

        fun colors(block: ColorsScope.() -> Unit) {
            val scope = ColorsScope(colorSpec).apply(block)
            colorSpec = Colors(scope.dark, scope.light, scope.frame, scope.ball)
        }

        fun logo(block: LogoScope.() -> Unit) {
            val scope = LogoScope(logoSpec).apply(block)
            logoSpec = Logo(scope.drawable, scope.size, scope.padding, scope.backgroundColor, scope.shape)
        }

        internal fun build() = QrVectorOptions(padding, backgroundSpec, colorSpec, logoSpec)
    }

    @QrVectorOptionsDsl
    class BackgroundScope internal constructor(start: Background) {
        var color: QrVectorColor = start.color
    }

    @QrVectorOptionsDsl
    class ColorsScope internal constructor(start: Colors) {
        var dark: QrVectorColor = start.dark
        var light: QrVectorColor = start.light
        var frame: QrVectorColor = start.frame
        var ball: QrVectorColor = start.ball
    }

    @QrVectorOptionsDsl
    class LogoScope internal constructor(start: Logo) {
        var drawable: DrawableSource? = start.drawable
        var size: Float = start.size
        var padding: QrVectorLogoPadding = start.padding
        var backgroundColor: QrVectorColor = start.backgroundColor
        var shape: QrVectorLogoShape = start.shape
    }
}
