package com.pritetia.photoeditor.core.baseeffects
