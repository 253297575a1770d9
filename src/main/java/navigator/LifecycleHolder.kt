package navigator

/**
 * What the navigation library's FragmentNavigator lambda that R8 merged into MainLambda reads of
 * the navigator: its pending operations ([tags]: fragment tag, pop flag) and the factory of the
 * lifecycle observer it attaches to a fragment's view ([observerFactory], given the back-stack
 * entry).
 */
class LifecycleHolder(
    val tags: List<Pair<String, Boolean>>,
    val observerFactory: (Any?) -> Any,
)
