package com.fentanix.apiimpl.util;
