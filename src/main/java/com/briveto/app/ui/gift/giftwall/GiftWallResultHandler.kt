package com.briveto.app.ui.gift.giftwall

import com.briveto.app.ui.bookdetail.PageState

// Kind 0 filters the loaded list and updates the page state, 1 publishes the list, any other kind reports an error.
final class GiftWallResultHandler(private val viewModel: GiftWallViewModel, private val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when(kind){
            0->{
                // Kinds 0 and 1 require p1 to be a List; anything else throws ClassCastException.
                val list = p1 as List<*>
                if(list.isEmpty()){
                    viewModel.stateSubject.onNext(PageState.EMPTY)
                }
                else{
                    viewModel.stateSubject.onNext(PageState.COMPLETE)
                }
                // The result tells whether the page has items, and the page state is already set
                // to EMPTY or COMPLETE either way.
                return list.isEmpty()==false
            }
            1->{
                viewModel.dataSubject.onNext(p1 as List<*>)
                return Unit
            }
            else -> {
                viewModel.stateSubject.onNext(PageState.ERROR)
                return Unit
            }
        }
    }
}
