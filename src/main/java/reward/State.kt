package reward

/** The state of the mission page's ad task group (AdsGroup.state: 1 ready, 2 waiting, 3 none seen) as the reward popup reads it. */
class State(val value: Int)
