/*
 * Maps the library's principle scenes to this enum and back. It also records which inside-scene
 * values belong under each principle scene, which ties it to the inside-scene enum.
 */
package us.zoom.meeting.multitasking.controller.ui.enums

import us.zoom.switchscene.ui.data.PrincipleScene

enum class ZmMainSceneInMultitaskingEnum(
    val insideScenes: List<ZmInsideSceneInMultitaskingEnum>,
) {
    MainScene(
        listOf(
            ZmInsideSceneInMultitaskingEnum.SPEAKER_SCENE,
            ZmInsideSceneInMultitaskingEnum.SHARE_VIEWER_SCENE,
            ZmInsideSceneInMultitaskingEnum.SHARE_PRESENT_SCENE
        )
    ),
    GalleryViewScene(listOf(ZmInsideSceneInMultitaskingEnum.NORMAL_SCENE)),
    NONE(
        listOf(ZmInsideSceneInMultitaskingEnum.NONE)
    );
    companion object {
        /**
         * Null or any PrincipleScene other than the two listed gives NONE.
         */
        fun fromPrincipleScene(scene: PrincipleScene?): ZmMainSceneInMultitaskingEnum {
            return when(scene) {
                PrincipleScene.MainScene -> ZmMainSceneInMultitaskingEnum.MainScene
                PrincipleScene.GalleryViewScene -> ZmMainSceneInMultitaskingEnum.GalleryViewScene
                else -> ZmMainSceneInMultitaskingEnum.NONE
            }
        }

        /**
         * NONE and null map to null, so NONE has no PrincipleScene form.
         */
        fun toPrincipleScene(scene: ZmMainSceneInMultitaskingEnum?): PrincipleScene?  {
            return when(scene) {
                ZmMainSceneInMultitaskingEnum.MainScene -> PrincipleScene.MainScene
                ZmMainSceneInMultitaskingEnum.GalleryViewScene -> PrincipleScene.GalleryViewScene
                else -> null
            }
        }
    }
}
