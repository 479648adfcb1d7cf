/*
 * Lists venue FAQ entries as cards, each showing a question and its answer; the adapter indexes
 * the given list and the holder copies both texts into the card.
 */
package com.mitavik.android.client.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mitavik.android.client.R
import com.mitavik.android.client.api.EventFaq
import com.mitavik.android.client.databinding.ItemVenueFaqCardBinding

class ReservationVenueFaqRecyclerViewAdapter(private val faqs: List<EventFaq>) : RecyclerView.Adapter<ReservationVenueFaqRecyclerViewAdapter.FaqItemViewHolder>() {

    /**
     * Both view types inflate the same card layout, since viewType is not consulted here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqItemViewHolder {
        val binding: ItemVenueFaqCardBinding = ItemVenueFaqCardBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_venue_faq_card, parent, false))
        return FaqItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FaqItemViewHolder, pos: Int) {
        val faq: EventFaq = faqs[pos]
        holder.bind(faq)
    }

    override fun getItemCount(): Int {
        return faqs.size
    }

    /**
     * Entries that are FaqItem instances report VIEW_TYPE_ANSWER and all other EventFaq entries
     * report VIEW_TYPE_QUESTION. This only splits the recycling pools, because onCreateViewHolder
     * builds the same holder for both.
     */
    override fun getItemViewType(position: Int): Int {
        return if (faqs[position] is FaqItem) {
            VIEW_TYPE_ANSWER
        } else VIEW_TYPE_QUESTION
    }

    /**
     * EventFaq subclass that stores its own question and answer; each getter returns the stored
     * value with !!, so reading one before its setter has run throws NullPointerException.
     */
    class FaqItem : EventFaq() {
        private var question: String? = null
        private var answer: String? = null

        override fun getQuestion(): String {
            return question!!
        }

        override fun setQuestion(question: String) {
            this.question = question
        }

        override fun getAnswer(): String {
            return answer!!
        }

        override fun setAnswer(answer: String) {
            this.answer = answer
        }
    }

    class FaqItemViewHolder(var binding: ItemVenueFaqCardBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Rebinding a recycled holder overwrites both texts, so no text lingers from a previous
         * entry.
         */
        fun bind(venueFaq: EventFaq) {
            // A null question or answer clears that view's text.
            if (venueFaq.question != null) {
                binding.itemQuestionContent.text = venueFaq.question
            } else {
                binding.itemQuestionContent.text = null
            }
            if (venueFaq.answer != null) {
                binding.itemAnswerContent.text = venueFaq.answer
            } else {
                binding.itemAnswerContent.text = null
            }
        }
    }

    companion object {
        private const val VIEW_TYPE_QUESTION = 0
        private const val VIEW_TYPE_ANSWER = 1
    }
}
