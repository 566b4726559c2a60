package com.teltavel.rsmc.eventhandler
