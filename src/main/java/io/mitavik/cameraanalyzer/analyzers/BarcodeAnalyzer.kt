/*
 * Runs barcode detection on camera frames, allowing only one detection at a time, and publishes
 * the decoded values through the Analyzer base's sendUpdate and analysisCompleted. Each successful
 * frame is handled on analyzerScope: barcodes are kept only if their axis-swapped boxes lie inside
 * a view-finder rectangle scaled into image coordinates, then mapped to Barcode values.
 * setViewFinderRect supplies that rectangle and the view size, and any frame that yields barcodes
 * reads that view size.
 */
package io.mitavik.cameraanalyzer.analyzers

import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import android.util.SizeF

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.barcode.Barcode as MLBarcode

import io.mitavik.utils.loading.LRE

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * formats holds barcode format flags. mode chooses whether every frame's barcodes are sent or only
 * values missing from the last published result.
 */
class BarcodeAnalyzer(private val mode:QRScanningMode = QRScanningMode.CONTINUOUS, vararg formats: Int = intArrayOf(MLBarcode.FORMAT_ALL_FORMATS)) : Analyzer<List<Barcode>>() {

    private val detector: BarcodeScanner
    /**
     * Holds the latest detection so runAnalysis can drop frames while it is still running.
     */
    private var runningTask: Task<List<MLBarcode>>? = null // our detection task
    private var viewFinderFinderRect: RectF? = null
    private var viewFinderViewRect: Size? = null
    private var viewOrientation = -1



    init {
        val formatList = formats.toMutableList()
        // setBarcodeFormats takes one format plus a vararg, so the list is split. For example, [A,
        // B, C] gives first A and others [B, C]. An empty list gives 0 with no others.
        val first = if (formatList.isEmpty()) {
            0
        } else {
            formatList[0]
        }
        val others = if (formatList.isEmpty()) {
            IntArray(0)
        } else {
            formatList.removeAt(0)
            formatList.toIntArray()
        }
        val options =
            BarcodeScannerOptions.Builder()
                .setBarcodeFormats(first, *others)
                .build()

        detector = BarcodeScanning.getClient(options)

    }


    override suspend fun runAnalysis(image:InputImage,size: Size, orientation: Int) {


        // A frame that arrives during an incomplete detection is skipped without calling
        // analysisCompleted.
        runningTask?.let { task ->
            if (!task.isComplete)
                return
        }


        val imageTask: Task<List<MLBarcode>> = detector.process(image)
            .addOnSuccessListener { barcodes ->
                analyzerScope.launch(Dispatchers.IO) {
                    if (barcodes.isNullOrEmpty())
                        analysisCompleted()
                    else {
                        // For example, a 640x480 image and a 1280x960 view give an offset of (0.5,
                        // 0.5).
                        val offset = calculateOffset(size, viewFinderViewRect!!)
                        // When no finder is set, every barcode passes. When a finder is set,
                        // barcodes without a bounding box are dropped.
                        val rotatedBarcodes =   viewFinderFinderRect?.let { finder->
                            barcodes.filter { barcode ->
                                barcode.boundingBox?.let { boundingBox ->
                                    val scaledFinder = calculateViewFinder(offset, finder)
                                    val newBoundingBox = updateBoundingBoxForRotation(orientation,boundingBox)
                                    // The box must lie fully inside the finder, edges included.
                                    newBoundingBox.top >= scaledFinder.top && newBoundingBox.left >= scaledFinder.left && newBoundingBox.bottom <= scaledFinder.bottom && newBoundingBox.right <= scaledFinder.right
                                } ?: false
                            }
                        } ?: kotlin.run {
                            barcodes
                        }
                        if (rotatedBarcodes.isNotEmpty()) {
                            val mappedBarcodes = mapBarcodes(rotatedBarcodes)
                            if(mode == QRScanningMode.CONTINUOUS) {
                                sendBarcodes(mappedBarcodes)
                            }else{
                                // In the other mode, the last published value decides what is
                                // sent.
                                val lastResult = value
                                when {
                                    lastResult == null -> {
                                        sendBarcodes(mappedBarcodes)
                                    }
                                    lastResult.hasResult -> {
                                        val lastResultValues = lastResult.result.toSet()
                                        // Values are compared with equals, so only barcodes absent
                                        // from the last result are sent.
                                        val newValues = mappedBarcodes.filter { !lastResultValues.contains(it) }
                                        if(newValues.isNotEmpty()){
                                            sendBarcodes(newValues)
                                        }else{
                                            analysisCompleted()
                                        }
                                    }
                                    else -> {
                                        sendBarcodes(mappedBarcodes)
                                    }
                                }

                            }
                        } else
                            analysisCompleted()
                    }
                }
            }
        // Both listeners are attached to the same detection, which is stored for the in-flight
        // check.
        runningTask = imageTask.addOnFailureListener { e ->
            analyzerScope.launch(Dispatchers.IO) {
                sendUpdate(LRE.exception(e))
                analysisCompleted()
            }
        }
    }

    /**
     * With offset (0.5, 0.5), a finder of (100, 200, 500, 600) becomes (50, 100, 250, 300).
     */
    private fun calculateViewFinder(offset: SizeF, viewFinder: RectF):RectF{
        return RectF(viewFinder.left * offset.width,viewFinder.top * offset.height,viewFinder.right * offset.width,viewFinder.bottom*offset.height)
    }

    /**
     * Every publish is paired with analysisCompleted.
     */
    private suspend fun sendBarcodes(barcodes: List<Barcode>){
        sendUpdate(LRE.result(barcodes))
        analysisCompleted()
    }

    /**
     * Barcodes with a null raw value are dropped, so the mapped list can be empty even when
     * filtering kept some barcodes.
     */
    private fun mapBarcodes(barcodes: List<MLBarcode>):List<Barcode> = barcodes.filter { it.rawValue != null }.map { Barcode(it.rawValue!!.trim(), it.format) }

    fun setViewFinderRect(viewFinderFinderRect: RectF, viewFinderViewRect: Size, viewOrientation:Int){
        this.viewFinderFinderRect = viewFinderFinderRect
        this.viewFinderViewRect= viewFinderViewRect
        this.viewOrientation = viewOrientation
    }

    private fun calculateOffset(cameraSize: Size, phoneSize: Size):SizeF{
        // Gives the per-axis ratio of image size to view size.
        return SizeF(cameraSize.width.toFloat()/phoneSize.width.toFloat(), cameraSize.height.toFloat()/phoneSize.height.toFloat())
    }


    // Swaps the x and y axes of the box; the orientation is not used
    fun updateBoundingBoxForRotation(orientation: Int, boundingBox: Rect): Rect {
       // For example, a box (10, 20, 30, 40) becomes left 20, top 10, right 40, bottom 30.
       return Rect().apply {
            left = boundingBox.top
            top = boundingBox.left
            right = boundingBox.bottom
            bottom = boundingBox.right
        }

    }

}
