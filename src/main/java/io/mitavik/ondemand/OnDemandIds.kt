package io.mitavik.ondemand

/**
 * The navigation ids of the on-demand flow (res/navigation/ondemand_graph.xml). The graph's own id
 * scopes the view model its screens share.
 */
object OnDemandIds {
    val onDemandNavGraph = R.id.onDemandNavGraph
    val onDemandRouterFragment = R.id.onDemandRouterFragment
    val spaceCreationFragment = R.id.spaceCreationFragment
    val guestPassCodeFragment = R.id.guestPassCodeFragment
    val onDemandCreationFragment = R.id.onDemandCreationFragment
    val onDemandConfirmationFragment = R.id.onDemandConfirmationFragment
    val amano = R.id.amano
}
