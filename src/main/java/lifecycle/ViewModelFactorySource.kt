package lifecycle

import app.factory.IndexedFactory
import providers.ClassKeyMap

/** What a screen's ViewModel factory needs from the DI graph: the view models it builds, and how. */
class ViewModelFactorySource(val viewModelKeys: ClassKeyMap, val componentBuilder: IndexedFactory)
