/*
 * Holds one frame's format, width, height and rotation, built step by step. Each Builder setter
 * returns the same Builder, so calls chain, and any value never set is 0 in the built object.
 */
package io.mitavik.cameraanalyzer.analyzers

/**
 * Size, rotation and ML Kit format of one camera frame.
 */
class ImageMetadata private constructor(
    val format: Int,
    val width: Int,
    val height: Int,
    val rotation: Int
) {
    class Builder {
        private var format = 0
        private var width = 0
        private var height = 0
        private var rotation = 0

        fun setFormat(format: Int) = apply { this.format = format }
        fun setWidth(width: Int) = apply { this.width = width }
        fun setHeight(height: Int) = apply { this.height = height }
        fun setRotation(rotation: Int) = apply { this.rotation = rotation }
        fun build() = ImageMetadata(format, width, height, rotation)
    }
}
