@file:Suppress("DEPRECATION_ERROR") // ConflatedBroadcastChannel.asFlow

package io.mitavik.cameraanalyzer.analyzers

import android.graphics.ImageFormat
import android.media.Image
import android.media.ImageReader
import android.util.Size
import android.view.Surface
import com.google.mlkit.vision.common.InputImage
import io.mitavik.utils.loading.LRE
import io.mitavik.cameraanalyzer.utils.YUV_420_888Bitmaper
import java.util.InvalidPropertiesFormatException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

abstract class Analyzer<S> {

    companion object {
        /**
         * Display rotation to base degrees; any rotation not listed here makes the compensation 0.
         */
        private val ORIENTATIONS = hashMapOf(
            Surface.ROTATION_0 to 90,
            Surface.ROTATION_90 to 0,
            Surface.ROTATION_180 to 270,
            Surface.ROTATION_270 to 180
        )

        /**
         * Maps a camera image format to the matching ML Kit input image format
         */
        @Throws(InvalidPropertiesFormatException::class)
        internal fun convertImageFormatToFirebaseToVisionImageFormat(format: Int) = when (format) {
            ImageFormat.NV21 -> InputImage.IMAGE_FORMAT_NV21
            ImageFormat.YUV_420_888 -> InputImage.IMAGE_FORMAT_YV12
            else -> throw InvalidPropertiesFormatException("Format Not Allowed For Images")
        }

        /**
         * Get the angle by which an image must be rotated given the device's current
         * orientation.
         */
        internal fun getRotationCompensation(displayRotation: Int, sensorOrientation: Int) =
            ORIENTATIONS[displayRotation]?.run {
                (this + sensorOrientation + 270) % 360
            } ?: 0
    }

    /**
     * SupervisorJob keeps one failed analysis from cancelling the scope, so later frames can still
     * launch.
     */
    protected val analyzerScope = CoroutineScope(SupervisorJob())

    var imageReader: ImageReader? = null

    private val _analysisStream = ConflatedBroadcastChannel<LRE<S>>()

    private var processingImage: Image? = null
    private var currentJob: Job? = null
    private var arr: ByteArray? = null

    var _isRunning: AtomicBoolean = AtomicBoolean(false)
    val isRunning
        get() = _isRunning.get()

    /**
     * Provides stream for any observer to receive image processing updates
     * uses a ConflatedBroadcastChannel, that is bound to a single value and does not
     * allow synchronous processing, instead will emit to all subscribers
     */
    fun getAnalysisStream(): Flow<LRE<S>> = _analysisStream.asFlow()

    /**
     * Gets the current stream value
     */
    val value: LRE<S>?
        get() = _analysisStream.valueOrNull

    /**
     * Starts analysing the given camera image, unless an analysis is already running
     */
    fun startAnalysis(image: Image, displayRotation: Int, sensorOrientation: Int) {
        // Frames arriving while an analysis runs are dropped, not queued.
        if (isRunning) return
        _isRunning.set(true)
        // Held so analysisCompleted can close it; the image must not be closed elsewhere while
        // this runs.
        processingImage = image
        currentJob = analyzerScope.launch(Dispatchers.IO) {
            try {
                val rotation = getRotationCompensation(displayRotation, sensorOrientation)
                val metadata = ImageMetadata
                    .Builder()
                    .setFormat(convertImageFormatToFirebaseToVisionImageFormat(image.format))
                    .setHeight(image.height)
                    .setWidth(image.width)
                    .setRotation(rotation)
                    .build()
                val frame =
                    convertImageWithMetadataToFirebaseToVisionImage(image, metadata)
                runAnalysis(frame, Size(image.width, image.height), rotation)
            } catch (error: Exception) {
                // Any failure, including an unsupported format, still closes the image and clears
                // the running flag.
                cancelAnalysis()
            }
        }
    }

    /**
     * Starts analysing the given frame data, unless an analysis is already running
     */
    fun startAnalysis(
        data: ByteArray,
        format: Int,
        height: Int,
        width: Int,
        displayRotation: Int,
        sensorOrientation: Int,
        completeion: () -> Unit,
    ) {
        if (isRunning) return
        // Stored before launching; it stays set and is invoked on every later completion until
        // replaced.
        this.completeion = completeion
        _isRunning.set(true)
        currentJob = analyzerScope.launch(Dispatchers.IO) {
            try {
                val rotation = getRotationCompensation(displayRotation, sensorOrientation)
                val metadata = ImageMetadata
                    .Builder()
                    .setFormat(convertImageFormatToFirebaseToVisionImageFormat(format))
                    .setHeight(height)
                    .setWidth(width)
                    .setRotation(rotation)
                    .build()
                val frame =
                    convertByteArrayWithMetadataToFirebaseToVisionImage(data, metadata)
                runAnalysis(frame, Size(width, height), rotation)
            } catch (error: Exception) {
                cancelAnalysis()
            }
        }
    }

    private var currentTimeStamp = 0L
    private var completeion: (() -> Unit)? = null
    /**
     * Must be called when runAnalysis finishes, since only this clears the running flag. The
     * callback runs first, then the image is closed, then the flag is cleared, so no new frame
     * starts before the old image is closed.
     */
    fun analysisCompleted() {
        completeion?.invoke()

        currentTimeStamp = System.currentTimeMillis()
        processingImage?.run {
            close()
            processingImage = null
        }
        _isRunning.set(false)
    }

    /**
     * Cancels the current analysis
     */
    fun cancelAnalysis() {
        // The job is cancelled before completing, so no further work runs on the image about to be
        // closed.
        currentJob?.cancel()
        analysisCompleted()
    }

    /**
     * Converts a camera Image into an ML Kit InputImage
     */
    private suspend fun convertImageWithMetadataToFirebaseToVisionImage(
        image: Image,
        metadata: ImageMetadata,
    ): InputImage = withContext(Dispatchers.IO) {
        return@withContext InputImage.fromByteBuffer(
            YUV_420_888Bitmaper.imageToByteBuffer(image),
            metadata.width,
            metadata.height,
            metadata.rotation,
            metadata.format
        )
    }

    /**
     * Converts a byte array to an ML Kit InputImage
     */
    private suspend fun convertByteArrayWithMetadataToFirebaseToVisionImage(
        data: ByteArray,
        metadata: ImageMetadata,
    ): InputImage = withContext(Dispatchers.IO) {
        return@withContext InputImage.fromByteArray(
            data,
            metadata.width,
            metadata.height,
            metadata.rotation,
            metadata.format
        )
    }

    /**
     * Sends state update to subscribers
     */
    protected suspend fun sendUpdate(lre: LRE<S>) {
        // The channel is conflated: only the latest update is kept, so slow subscribers may miss
        // earlier ones.
        _analysisStream.send(lre)
    }

    /**
     * Run Current Analysis
     */
    abstract suspend fun runAnalysis(
        image: InputImage,
        size: Size,
        orientation: Int,
    )

    /**
     * Finishes the current analysis and closes the image being processed
     */
    fun release() {
        analysisCompleted()
    }
}
