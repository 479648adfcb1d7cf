/*
 * Banner view that renders a title and subtitle in one of two text layouts and colors its
 * background, text and icon by a message style. Its state lives in private fields, filled from XML
 * attributes in init or from a MessageBuilder through updateView. setTextForFormat turns the text
 * and format into the two text views, and setStyle(Context) maps the style to resources. The
 * private field setters re-render only when shouldUpdateOnSingleChange is true, while updateView
 * always renders after assigning every field. The binding is inflated in init, dropped on detach
 * and rebound on attach, so the render methods need the view attached or freshly constructed.
 */
package io.mitavik.ui.view.message

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import io.mitavik.ui.R
import io.mitavik.ui.databinding.MessageCompoundViewBinding
import io.mitavik.utils.utils.Text

/**
 * Message banner showing a bold title and a subtitle, colored and iconed by its style.
 */
class MessageCompoundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * When true, each field setter re-renders immediately, so updateView renders text and style
     * more than once. When false, only the final calls in updateView render.
     */
    var shouldUpdateOnSingleChange: Boolean = false
    private var title: Text = Text.EmptyText
    private var subTitle: Text = Text.EmptyText
    private var format = MessageFormat.SINGLELINE
    private var style = MessageStyles.ERROR

    private var _binding: MessageCompoundViewBinding? = null

    /**
     * This is valid from init or onAttachedToWindow until onDetachedFromWindow. Any access while
     * detached throws, because _binding is then null.
     */
    private val binding: MessageCompoundViewBinding
        get() = _binding!!

    init {
        // Inflates the layout and attaches it as this view's child, which onAttachedToWindow later
        // rebinds.
        _binding = MessageCompoundViewBinding.inflate(LayoutInflater.from(context), this, true)

        attrs?.let { attributeSet ->
            val a = context.theme.obtainStyledAttributes(
                attributeSet, R.styleable.Message, 0, 0
            )
            try {
                // A missing attribute becomes StringText(""), which renders the same as EmptyText.
                title = Text.StringText(a.getString(R.styleable.Message_title) ?: "")
                subTitle = Text.StringText(a.getString(R.styleable.Message_subTitle) ?: "")
                // The stored int is used as an ordinal: an absent attribute gives 0, the first
                // declared constant, and an int beyond the enum's size throws.
                style = MessageStyles.values()[a.getInt(R.styleable.Message_messageStyle, 0)]
                format = MessageFormat.values()[a.getInt(R.styleable.Message_messageFormat, 0)]
            } finally {
                // Recycled in finally so the TypedArray is returned even when a lookup throws.
                a.recycle()
            }
        }
        // Renders once with the attribute values, since the fields were assigned directly rather
        // than through the setters.
        setTextForFormat()
        setStyle(context)
    }

    private fun setTitle(value: Text) {
        title = value
        if (shouldUpdateOnSingleChange) {
            setTextForFormat()
        }
    }

    /**
     * Sets the subtitle of the overlay
     * @param value
     */
    private fun setSubTitle(value: Text) {
        subTitle = value
        if (shouldUpdateOnSingleChange) {
            setTextForFormat()
        }
    }

    private fun setFormat(value: MessageFormat) {
        format = value
        if (shouldUpdateOnSingleChange) {
            setTextForFormat()
        }
    }

    private fun setStyle(value: MessageStyles) {
        style = value
        if (shouldUpdateOnSingleChange) {
            // Passing a Context picks the rendering overload; a MessageStyles argument picks this
            // field setter.
            setStyle(context ?: return)
        }
    }

    /**
     * Updates the overlay when there is multiple changes
     * @param messageBuilder
     */
    fun updateView(messageBuilder: MessageBuilder) {
        setTitle(messageBuilder.title)
        setSubTitle(messageBuilder.subTitle)
        setStyle(messageBuilder.style)
        setFormat(messageBuilder.format)
        // Renders after all four fields are set, so text and colors come from one builder state
        // whatever shouldUpdateOnSingleChange is.
        setTextForFormat()
        setStyle(context)
    }

    private fun setStyle(context: Context) {
        // Each list holds three resource ids in the order text color, background color, icon, and
        // the destructuring relies on that order.
        val (textColor, backgroundColor, accessoryViewDrawable) = when (style) {
            MessageStyles.ERROR ->
                listOf(R.color.textOnErrorVariant, R.color.errorVariant, R.drawable.ic_error_black_18dp)
            MessageStyles.INFO ->
                listOf(R.color.textOnInfoVariant, R.color.infoVariant, R.drawable.ic_info_inverted)
            MessageStyles.WARNING ->
                listOf(R.color.textOnWarningVariant, R.color.warningVariant, R.drawable.ic_warning_black_18dp)
            MessageStyles.SUCCESS ->
                listOf(
                    R.color.textOnColorPrimaryVariant,
                    R.color.colorPrimaryVariant,
                    R.drawable.ic_check_circle_black_18dp
                )
        }

        binding.root.setBackgroundColor(ContextCompat.getColor(context, backgroundColor))
        binding.titleTextView.setTextColor(
            ContextCompat.getColor(
                context,
                textColor
            )
        )
        binding.subTitleTextView.setTextColor(
            ContextCompat.getColor(
                context,
                textColor
            )
        )
        binding.infoImageView.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                accessoryViewDrawable
            )
        )
        // SRC_IN tints the icon with the text color, keeping only the icon's shape.
        binding.infoImageView.setColorFilter(ContextCompat.getColor(context, textColor), PorterDuff.Mode.SRC_IN)

        // A 20 px radius on all corners, not scaled by density.
        val shapeAppearanceModel: ShapeAppearanceModel =
            ShapeAppearanceModel()
                .toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, 20f)
                .build()

        val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel).apply {
            fillColor = ContextCompat.getColorStateList(
                context,
                backgroundColor
            )
        }

        // Replaces the flat color set on the root above with the rounded shape, filled from the
        // same background resource.
        @Suppress("DEPRECATION")
        ViewCompat.setBackground(binding.root, shapeDrawable)
    }

    private fun setTextForFormat() {
        val currentContext = context ?: return
        val mTitle = when (title) {
            Text.EmptyText -> ""
            is Text.StringText -> (title as Text.StringText).text
            is Text.ResourceText -> currentContext.resources.getString((title as Text.ResourceText).resId)
        }
        val mSubTitle = when (subTitle) {
            Text.EmptyText -> ""
            is Text.StringText -> (subTitle as Text.StringText).text
            is Text.ResourceText -> currentContext.resources.getString((subTitle as Text.ResourceText).resId)
        }
        when (format) {
            MessageFormat.MULTILINE -> {
                val boldedText = SpannableStringBuilder()
                val span = StyleSpan(Typeface.BOLD)
                // SPAN_INCLUSIVE_EXCLUSIVE keeps text appended after the title outside the bold
                // span.
                boldedText.append(mTitle, span, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                binding.subTitleTextView.visibility = View.VISIBLE
                binding.subTitleTextView.text = mSubTitle
                binding.titleTextView.text = boldedText
            }
            // Title and subtitle share one view: title "Error" and subtitle "Retry" give "Error
            // Retry" with only "Error" bold, and an empty subtitle leaves a trailing space.
            MessageFormat.SINGLELINE -> {
                val boldedText = SpannableStringBuilder()
                val span = StyleSpan(Typeface.BOLD)
                boldedText.append(mTitle, span, Spannable.SPAN_INCLUSIVE_EXCLUSIVE).append(" $mSubTitle")
                // The subtitle view is hidden and emptied so it keeps no text from an earlier
                // multiline render.
                binding.subTitleTextView.visibility = View.GONE
                binding.subTitleTextView.text = ""
                binding.titleTextView.text = boldedText
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rebinds to the child inflated in init rather than inflating again, restoring the binding
        // cleared on detach.
        _binding = MessageCompoundViewBinding.bind(getChildAt(0))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The binding is cleared here and bound again in onAttachedToWindow.
        _binding = null
    }
}
