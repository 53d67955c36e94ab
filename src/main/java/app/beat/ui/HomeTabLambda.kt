/*
 * Serves as a callback for home tabs and panels: ids 0 and 1 return the BeatUIFragment or
 * BpmFragment child, which must already exist in the child fragment manager. Ids 2, 3 and 4 hide
 * the first, second and auto-speed panels, any other id hides the third panel, and these cases
 * return Unit.
 */
package app.beat.ui

import com.callato.beat.R
import com.callato.beat.ui.fragment.BeatUIFragment
import com.callato.beat.ui.fragment.BpmFragment
import com.callato.beat.ui.fragment.HomeFragment

class HomeTabLambda (private val fragment: HomeFragment,private val id:Int):Function0<Any> {
    override fun invoke():Any {
     when(id){
            0->return fragment.childFragmentManager.findFragmentById(R.id.beatUIFragment) as BeatUIFragment
            1->return fragment.childFragmentManager.findFragmentById(R.id.bpmFragment) as BpmFragment
        }
        when(id){
            2->{
                fragment.homeModel.firstPanelVisible.postValue(false)
            }
            3->{
             fragment.homeModel.secondPanelVisible.postValue(false)
            }
            4->{
                fragment.homeModel.autoSpeedPanelVisible.postValue(false)
            }
            else->{
                fragment.homeModel.thirdPanelVisible.postValue(false)
            }
        }
        return Unit
    }
}
