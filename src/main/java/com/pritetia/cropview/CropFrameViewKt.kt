package com.pritetia.cropview
