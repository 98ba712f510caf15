package app.gallery

/** The activity component as the collage screen's injector (ActivityInjectionBase, id 0). */
interface GalleryViewerInjector
