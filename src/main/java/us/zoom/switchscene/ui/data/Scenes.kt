package us.zoom.switchscene.ui.data

import us.zoom.proguard.SwitchInsideScene

/** The meeting's principal scenes. */
enum class PrincipleScene { MainScene, GalleryViewScene }

/** Views inside the main scene. */
sealed class MainInsideScene : SwitchInsideScene() {
    object SpeakerScene : MainInsideScene()
    object ShareViewerScene : MainInsideScene()
    object SharePresentScene : MainInsideScene()
}

/** Views inside the gallery scene. */
sealed class GalleryInsideScene : SwitchInsideScene() {
    object NormalScene : GalleryInsideScene()
}
