/*
 * Converts between the scene-switching library's inside-scene objects and this enum, in both
 * directions. For the four named scenes, fromSwitchScene and toSwitchScene undo each other.
 */
package us.zoom.meeting.multitasking.controller.ui.enums

import us.zoom.proguard.SwitchInsideScene
import us.zoom.switchscene.ui.data.GalleryInsideScene
import us.zoom.switchscene.ui.data.MainInsideScene

enum class ZmInsideSceneInMultitaskingEnum {
    SPEAKER_SCENE, // 演讲者视图
    SHARE_VIEWER_SCENE, // 共享-观看者视图
    SHARE_PRESENT_SCENE, // 共享-主讲人视图
    NORMAL_SCENE, // 画廊视图
    /**
     * This is the fallback for any scene that the mapping does not list. It has no library
     * counterpart.
     */
    NONE; // 未知
    companion object{
        /**
         * A null or unlisted scene yields NONE and never null, so callers can always branch on an
         * enum value.
         */
        fun fromSwitchScene(scene: SwitchInsideScene?): ZmInsideSceneInMultitaskingEnum {
            return when (scene) {
                MainInsideScene.SpeakerScene -> ZmInsideSceneInMultitaskingEnum.SPEAKER_SCENE
                MainInsideScene.ShareViewerScene -> ZmInsideSceneInMultitaskingEnum.SHARE_VIEWER_SCENE
                MainInsideScene.SharePresentScene -> ZmInsideSceneInMultitaskingEnum.SHARE_PRESENT_SCENE
                GalleryInsideScene.NormalScene -> ZmInsideSceneInMultitaskingEnum.NORMAL_SCENE
                else -> ZmInsideSceneInMultitaskingEnum.NONE
            }
        }

        /**
         * NONE and null both give null, so NONE goes to null and back to NONE again.
         */
        fun toSwitchScene(scene: ZmInsideSceneInMultitaskingEnum?): SwitchInsideScene? {
            return when(scene) {
                ZmInsideSceneInMultitaskingEnum.SPEAKER_SCENE -> MainInsideScene.SpeakerScene
                ZmInsideSceneInMultitaskingEnum.SHARE_VIEWER_SCENE -> MainInsideScene.ShareViewerScene
                ZmInsideSceneInMultitaskingEnum.SHARE_PRESENT_SCENE -> MainInsideScene.SharePresentScene
                ZmInsideSceneInMultitaskingEnum.NORMAL_SCENE -> GalleryInsideScene.NormalScene
                else -> null
            }
        }
    }
}
