/*
 * A bottom sheet that lists the quotes from QuoteRepository in a vertical RecyclerView and reports
 * the tapped quote to an optional listener. The view is built in onCreate. That step also sets the
 * title, adds a cancel button that dismisses the sheet, and hides the positive button.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selreza.countdownngaythi.R
import com.selreza.countdownngaythi.activities.BaseActivity
import com.selreza.countdownngaythi.models.AppQuote

class QuotePickerSheet(contextParam: Context): BaseBottomSheet(contextParam) {
	private val context: Context = contextParam
	private var quoteListener: OnQuoteSelectedListener? = null
	
	interface OnQuoteSelectedListener {
		fun onQuoteSelected(quote: AppQuote)
	}

    /**
     * The context given to the constructor must be a BaseActivity, or this cast throws
     * ClassCastException.
     */
    override fun showInActivity() {
	    (context as BaseActivity).getSupportFragmentManager().let { show(it, getTag()) }

    }
	
	fun setOnQuoteSelectedListener(listener: OnQuoteSelectedListener?) {
		quoteListener = listener
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		setContentView(createQuoteView())
	}
	
	private fun createQuoteView(): View {
		val contentBinding = QuoteListBinding.inflate(LayoutInflater.from(context))
		val list = QuoteRepository.getInstance().getQuotes()
		val quoteAdapter = QuoteAdapter(context, list)
		quoteAdapter.setTextColor(Color.BLACK)

		// The quote is read by position from the same list that was given to the adapter. With a
		// null listener the tap is dropped, and this handler does not dismiss the sheet itself.
		quoteAdapter.setOnItemClickListener { view, position, itemModel ->
			val model = list.get(position)
			quoteListener?.onQuoteSelected(model)
		}
		
		contentBinding.recyclerView.layoutManager = (LinearLayoutManager(context, RecyclerView.VERTICAL, false))
		contentBinding.recyclerView.adapter = quoteAdapter
		setTitle(R.string.choose_from_dnnt_quotes)
		setNegativeButton(R.string.cancel) { sheet -> sheet.dismiss() }
		setPositiveButtonVisible(false)
		return contentBinding.root
	}
}
