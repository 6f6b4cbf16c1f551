package com.torretix.online.fragment.curriculum.dialog

import com.torretix.online.widget.dialog.CustomizeViewModel

/**
 * View model with no members beyond those CustomizeViewModel supplies.
 */
class ShowChooseCurriculumViewModel : CustomizeViewModel()
